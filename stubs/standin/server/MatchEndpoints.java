/*
 * Part of the stand-in for the app's server (see StandInServer): the match centre — the sport
 * tabs, each sport's list tabs and their match lists by day or issue, followed matches, match
 * detail, intelligence and rankings — and the teams lists. Data in match.json.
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
        // (issueNo=, else the current issue); the followed list is the signed-in user's.
        s.on("/match/list", call -> {
            String sport = sport(call.param("sport"));
            String list = call.param("list");
            boolean byIssue = list.equals("sfc");
            JsonArray follows = follows(state, call.user);
            if (list.equals("follow") && call.user == null) return status(2001, "请先登录", null);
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
                if (byIssue ? !m.get("sfcIssue").getAsString().equals(issue) : !day.equals(date)) continue;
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
