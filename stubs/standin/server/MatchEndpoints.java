/*
 * Part of the stand-in for the app's server (see StandInServer): the match centre — the sport
 * tabs, each sport's list tabs and their match lists by day or issue, followed matches, match
 * detail, intelligence and rankings — and the teams lists with their logos. Data in match.json.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.TreeSet;

import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.status;

class MatchEndpoints {
    static void register(StandInServer s) {
        s.seed("match.json");
        JsonObject state = s.state;

        // The intelligence sections; the "match" one names the sports of the match centre.
        s.on("/match/intelligentTabs", call -> {
            JsonArray sections = new JsonArray();
            sections.add(section("expert", tab("football", "竞彩足球"), tab("nba", "竞彩篮球")));
            sections.add(section("match", tab("football", "足球"), tab("nba", "篮球")));
            return ok(sections);
        });

        // A sport's list tabs; each list is read from its apiUrl.
        s.on("/match/tabs", call -> {
            String sport = sport(call.param("sport"));
            JsonArray tabs = new JsonArray();
            for (JsonElement e : state.getAsJsonObject("matchTabs").getAsJsonArray(sport)) {
                JsonObject tab = e.getAsJsonObject().deepCopy();
                tab.addProperty("apiUrl", s.url() + "/match/list?sport=" + sport + "&list=" + tab.remove("list").getAsString());
                tabs.add(tab);
            }
            return ok(tabs);
        });

        // One list of a sport for a day (date=, else the current day) or, for sfc, an issue
        // (issueNo=, else the current issue); the followed list is the signed-in user's (all days
        // unless one is asked).
        s.on("/match/list", call -> {
            String sport = sport(call.param("sport"));
            String list = call.param("list");
            boolean byIssue = list.equals("sfc");
            JsonArray follows = follows(state, call.user);
            if (list.equals("follow") && call.user == null) return status(ExpertsEndpoints.NEED_LOGIN, "请先登录", null);
            String curDate = state.get("matchCurDate").getAsString();
            String curIssue = state.get("matchCurIssueNo").getAsString();
            String date = call.param("date").isEmpty() ? curDate : call.param("date");
            String issue = call.param("issueNo").isEmpty() ? curIssue : call.param("issueNo");
            TreeSet<String> dates = new TreeSet<>();
            TreeSet<String> issues = new TreeSet<>();
            JsonArray data = new JsonArray();
            JsonArray leagues = new JsonArray();
            TreeSet<String> leagueIds = new TreeSet<>();
            for (JsonElement e : state.getAsJsonArray("matches")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.get("sport").getAsString().equals(sport)) continue;
                boolean inList;
                switch (list) {
                    case "hot": inList = m.get("hot").getAsBoolean(); break;
                    case "jczq": inList = !m.get("jcNum").getAsString().isEmpty(); break;
                    case "sfc": inList = !m.get("sfcIssue").getAsString().isEmpty(); break;
                    case "follow": inList = follows.contains(m.get("matchId")); break;
                    default: inList = true;
                }
                if (!inList) continue;
                String day = m.get("matchTime").getAsString().substring(0, 10);
                dates.add(day);
                if (byIssue) issues.add(m.get("sfcIssue").getAsString());
                // The followed list without a day shows every followed match.
                boolean allDays = list.equals("follow") && call.param("date").isEmpty();
                if (byIssue ? !m.get("sfcIssue").getAsString().equals(issue) : !allDays && !day.equals(date)) continue;
                JsonObject row = m.deepCopy();
                row.addProperty("followed", follows.contains(m.get("matchId")) ? "1" : "0");
                data.add(row);
                if (leagueIds.add(m.get("leagueId").getAsString())) {
                    JsonObject league = new JsonObject();
                    league.add("leagueId", m.get("leagueId"));
                    league.add("leagueName", m.get("leagueName"));
                    leagues.add(league);
                }
            }
            JsonObject result = result(data);
            result.addProperty("curDate", date);
            result.add("dates", StandInServer.GSON.toJsonTree(dates));
            result.add("issueNos", StandInServer.GSON.toJsonTree(issues));
            result.addProperty("curIssueNo", issue);
            result.add("leagues", leagues);
            result.addProperty("matchesCount", data.size());
            return answer(result);
        });
        // One match, with whether the signed-in user follows it.
        s.on("/match/detail", call -> {
            JsonObject m = match(state, call.param("matchId"));
            if (m == null) return status(1, "比赛不存在", null);
            JsonObject row = m.deepCopy();
            row.addProperty("followed", follows(state, call.user).contains(m.get("matchId")) ? "1" : "0");
            return ok(row);
        });

        // A match's intelligence; type names the sport (Football/BasketballMatchIntelligence).
        s.on("/match/information", call -> {
            JsonObject m = match(state, call.param("matchId"));
            String sport = call.param("type").startsWith("Basketball") ? "basketball" : "football";
            if (m == null || !m.get("sport").getAsString().equals(sport)) return status(1, "比赛不存在", null);
            JsonObject info = state.getAsJsonObject("matchInformation");
            return info.has(m.get("matchId").getAsString()) ? ok(info.get(m.get("matchId").getAsString())) : status(1, "暂无情报", null);
        });

        // The standings of a league (leagueId= a league, or a match of it), by points, a page at a time.
        s.on("/match/ranking/league", call -> ranking(state, call, call.param("leagueId"), false));
        // The teams of a match's league ranked by goals (points for basketball), a page at a time.
        s.on("/match/ranking/team", call -> ranking(state, call, call.param("matchId"), true));

        // Follows or unfollows (follow=1/0) a match for the signed-in user; high=1 also asks for
        // the match's alerts.
        s.on("/match/follow", call -> {
            if (call.user == null) return status(ExpertsEndpoints.NEED_LOGIN, "请先登录", null);
            JsonObject m = match(state, call.param("matchId"));
            if (m == null) return status(1, "比赛不存在", null);
            JsonArray follows = follows(state, call.user);
            follows.remove(m.get("matchId"));
            JsonObject alerts = alerts(state, call.user);
            alerts.remove(m.get("matchId").getAsString());
            if (call.param("follow").equals("1")) {
                follows.add(m.get("matchId"));
                alerts.addProperty(m.get("matchId").getAsString(), call.param("high").equals("1"));
            }
            return ok(null);
        });

        s.on("/match/followState", call -> {
            if (call.user == null) return status(ExpertsEndpoints.NEED_LOGIN, "请先登录", null);
            JsonObject data = new JsonObject();
            data.addProperty("status", follows(state, call.user).contains(new com.google.gson.JsonPrimitive(call.param("matchId"))) ? "1" : "0");
            return ok(data);
        });

        // The FIFA club and national-team rankings, whole (the teams pages ask for page 0).
        s.on("/team/clubs", call -> ok(teams(s, state.getAsJsonArray("clubTeams"))));
        s.on("/team/countries", call -> ok(teams(s, state.getAsJsonArray("countryTeams"))));
        // A team's logo or flag: a square of the colour asked for (RRGGBB).
        s.on("/team/logo", call -> StandInServer.image(Integer.parseInt(call.param("color"), 16), 48));
    }

    /** The teams, with the logo paths of this server given as full addresses. */
    private static JsonArray teams(StandInServer s, JsonArray all) {
        JsonArray teams = new JsonArray();
        for (JsonElement e : all) {
            JsonObject team = e.getAsJsonObject().deepCopy();
            String address = team.get("logo").getAsString();
            if (address.startsWith("/")) team.addProperty("logo", s.url() + address);
            teams.add(team);
        }
        return teams;
    }

    private static StandInServer.Answer ranking(JsonObject state, StandInServer.Call call, String id, boolean byGoals) {
        JsonObject m = match(state, id);
        String leagueId = m == null ? id : m.get("leagueId").getAsString();
        JsonObject tables = state.getAsJsonObject("leagueTables");
        if (!tables.has(leagueId)) return status(1, "暂无排行", null);
        java.util.List<JsonObject> teams = new java.util.ArrayList<>();
        for (JsonElement e : tables.getAsJsonArray(leagueId)) teams.add(e.getAsJsonObject());
        String key = byGoals ? "goals" : "points";
        teams.sort((a, b) -> b.get(key).getAsInt() - a.get(key).getAsInt());
        JsonArray rows = new JsonArray();
        boolean football = !call.param("sport").equals("basketball");
        for (int i = 0; i < teams.size(); i++) {
            JsonObject t = teams.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("ranking", String.valueOf(i + 1));
            row.add("teamId", t.get("teamId"));
            row.add("teamName", t.get("teamName"));
            if (byGoals) {
                row.addProperty("itemValue", (football ? "进球 " : "得分 ") + t.get("goals").getAsInt());
            } else {
                for (String f : new String[]{"played", "win", "draw", "lose", "points"}) row.addProperty(f, t.get(f).getAsString());
            }
            rows.add(row);
        }
        int pageSize = Math.max(1, call.intParam("pageSize", 5));
        int page = Math.max(1, call.intParam("page", 1));
        JsonObject result = result(StandInServer.page(rows, page, pageSize));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        pagination.addProperty("pageSize", pageSize);
        pagination.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
        result.add("pagination", pagination);
        result.add("lastModified", state.get("rankingModified"));
        return answer(result);
    }

    private static String sport(String sport) {
        return sport.equals("basketball") || sport.equals("nba") ? "basketball" : "football";
    }

    /** The match ids that the user follows (an empty array for none or no user). */
    static JsonArray follows(JsonObject state, JsonObject user) {
        if (user == null) return new JsonArray();
        JsonObject all = state.getAsJsonObject("matchFollows");
        String uid = user.get("uid").getAsString();
        if (!all.has(uid)) all.add(uid, new JsonArray());
        return all.getAsJsonArray(uid);
    }

    /** Whether each followed match of the user also asks for its alerts. */
    static JsonObject alerts(JsonObject state, JsonObject user) {
        if (!state.has("matchFollowAlerts")) state.add("matchFollowAlerts", new JsonObject());
        JsonObject all = state.getAsJsonObject("matchFollowAlerts");
        String uid = user.get("uid").getAsString();
        if (!all.has(uid)) all.add(uid, new JsonObject());
        return all.getAsJsonObject(uid);
    }

    static JsonObject match(JsonObject state, String matchId) {
        for (JsonElement e : state.getAsJsonArray("matches")) {
            if (e.getAsJsonObject().get("matchId").getAsString().equals(matchId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject tab(String tabId, String title) {
        JsonObject tab = new JsonObject();
        tab.addProperty("tabId", tabId);
        tab.addProperty("title", title);
        return tab;
    }

    private static JsonObject section(String type, JsonObject... tabs) {
        JsonObject section = new JsonObject();
        section.addProperty("type", type);
        JsonArray subTab = new JsonArray();
        for (JsonObject tab : tabs) subTab.add(tab);
        section.add("subTab", subTab);
        return section;
    }

    /** The "result" of a success answer, for answers that carry more than data beside the status. */
    static JsonObject result(JsonElement data) {
        return com.google.gson.JsonParser.parseString(ok(data).body).getAsJsonObject().getAsJsonObject("result");
    }

    static StandInServer.Answer answer(JsonObject result) {
        JsonObject root = new JsonObject();
        root.add("result", result);
        return new StandInServer.Answer(200, root.toString());
    }
}
