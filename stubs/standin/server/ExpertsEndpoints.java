/*
 * Part of the stand-in for the app's server (see StandInServer): the expert tab's endpoints —
 * its tabs, each sport's expert home and doc lists, expert lists and rankings, profiles, follows
 * and push subscriptions, search, and the docs' pages. Data: experts.json.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.page;
import static standin.server.StandInServer.status;

class ExpertsEndpoints {
    static final int PAGE_SIZE = 10;

    static void register(StandInServer s) {
        s.seed("experts.json");
        JsonObject state = s.state;

        // The expert tab's tabs; the app shows those with show "1".
        s.on("/expert/tabs", call -> ok(state.getAsJsonArray("expertTabs")));

        // A sport's expert home head: its parts in order, with the matches and experts they name.
        s.on("/expert/home", call -> {
            JsonObject home = obj(state.getAsJsonObject("expertHomes"), call.param("type"));
            if (home == null) return status(1, "no expert home " + call.param("type"), null);
            JsonObject answer = new JsonObject();
            answer.add("order", home.get("order"));
            if (home.has("focus")) answer.add("focus", home.get("focus"));
            if (home.has("nav")) answer.add("nav", home.get("nav"));
            JsonArray matches = new JsonArray();
            for (JsonElement id : arr(home, "matchIds")) matches.add(match(state, id.getAsString()));
            answer.add("match", matches);
            JsonArray experts = new JsonArray();
            for (JsonElement id : arr(home, "recommendExpertIds")) experts.add(expertJson(state, expert(state, id.getAsString()), call.user));
            answer.add("recommendExpert", experts);
            return ok(answer);
        });

        s.on("/expert/saleType", call -> {
            JsonObject saleType = obj(state.getAsJsonObject("saleTypes"), call.param("type"));
            return saleType == null ? status(1, "no sale type " + call.param("type"), null) : ok(saleType);
        });

        // Docs on sale of a game type ("free": the free ones), newest sale time first.
        s.on("/expert/recommendDocs", call -> {
            String gameType = call.param("gameType");
            Predicate<JsonObject> on = d -> "1".equals(str(d, "online"))
                    && ("free".equals(gameType) ? "1".equals(str(d, "isFree")) : gameType.equals(str(d, "gameType")));
            return ok(page(docs(state, on, call.user), call.intParam("page", 1), PAGE_SIZE));
        });

        s.on("/expert/zcDocs", call -> {
            int size = call.intParam("pageSize", PAGE_SIZE);
            return ok(page(docs(state, d -> "1".equals(str(d, "online")) && "zc".equals(str(d, "gameType")), call.user),
                    call.intParam("page", 1), size));
        });
        // ---- expert lists ----

        // The tabs of the expert lists, each with the address of its list.
        s.on("/expert/listTabs", call -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("expertListTabs")) {
                JsonObject tab = e.getAsJsonObject().deepCopy();
                tab.addProperty("url", s.url() + "/expert/list?tabId=" + str(tab, "tabId"));
                tabs.add(tab);
            }
            return ok(tabs);
        });

        // A tab's sports experts: "hot" and "recommend" all of them by fans, else those of the sport.
        s.on("/expert/list", call -> {
            String tabId = call.param("tabId");
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("experts")) {
                JsonObject x = e.getAsJsonObject();
                if (!"sports".equals(str(x, "kind"))) continue;
                if (tabId.equals("hot") || tabId.equals("recommend") || arr(x, "sports").contains(new com.google.gson.JsonPrimitive(tabId))) {
                    picked.add(x);
                }
            }
            picked.sort((a, b) -> fans(state, b) - fans(state, a));
            JsonArray out = new JsonArray();
            for (JsonObject x : picked) out.add(expertJson(state, x, call.user));
            return ok(page(out, call.intParam("page", 1), PAGE_SIZE));
        });

        // ---- follows and push subscriptions ----

        // Follow ("1") or unfollow an expert; a user may follow at most expertFollowLimit experts.
        s.on("/post", "expertFollow", call -> {
            if (call.user == null) return status(NEED_LOGIN, "请先登录", null);
            JsonObject expert = expert(state, call.param("expertId"));
            if (expert == null) return status(NO_EXPERT, "专家不存在", null);
            JsonObject follow = follow(state, call.user, call.param("expertId"));
            JsonArray follows = state.getAsJsonArray("expertFollows");
            if ("1".equals(call.param("follow"))) {
                if (follow == null) {
                    int mine = 0;
                    for (JsonElement e : follows) if (str(e.getAsJsonObject(), "uid").equals(uid(call.user))) mine++;
                    int limit = state.get("expertFollowLimit").getAsInt();
                    if (mine >= limit) return status(FOLLOW_LIMIT, "最多只能关注" + limit + "位专家", null);
                    JsonObject f = new JsonObject();
                    f.addProperty("uid", uid(call.user));
                    f.addProperty("expertId", call.param("expertId"));
                    f.addProperty("push", false);
                    follows.add(f);
                }
            } else if (follow != null) {
                follows.remove(follow);
            }
            return ok(null);
        });

        // Which of some experts (ids joined by commas) the user follows, and gets pushes of.
        s.on("/post", "expertFollowStatus", call -> {
            JsonObject followStatus = new JsonObject();
            JsonObject pushStatus = new JsonObject();
            for (String id : call.param("expertIds").split(",")) {
                if (id.trim().isEmpty()) continue;
                JsonObject follow = follow(state, call.user, id.trim());
                followStatus.addProperty(id.trim(), follow == null ? "0" : "1");
                pushStatus.addProperty(id.trim(), follow != null && follow.get("push").getAsBoolean() ? "1" : "0");
            }
            JsonObject answer = new JsonObject();
            boolean lotto = "lotto".equals(call.param("expertType"));
            answer.add(lotto ? "lottoExpertFollowStatus" : "expertFollowStatus", followStatus);
            answer.add(lotto ? "lottoExpertSubscribePushStatus" : "expertSubscribePushStatus", pushStatus);
            return ok(answer);
        });

        // Turns the pushes of a followed expert's new docs on or off.
        s.on("/post", "expertSubscribePush", call -> {
            if (call.user == null) return status(NEED_LOGIN, "请先登录", null);
            JsonObject follow = follow(state, call.user, call.param("expertId"));
            if (follow == null) return status(NOT_FOLLOWED, "请先关注该专家", null);
            follow.addProperty("push", "1".equals(call.param("subscribe")));
            return ok(null);
        });

        // The user's followed experts of a kind (sports or lotto), page by page.
        s.on("/expert/followList", call -> {
            if (call.user == null) return status(NEED_LOGIN, "请先登录", null);
            String kind = call.param("expertType");
            JsonArray out = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("expertFollows")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject x = expert(state, str(f, "expertId"));
                if (str(f, "uid").equals(uid(call.user)) && x != null && kind.equals(str(x, "kind"))) {
                    out.add(expertJson(state, x, call.user));
                }
            }
            return ok(page(out, call.intParam("page", 1), PAGE_SIZE));
        });

        // ---- prediction rankings ----

        s.on("/expert/rankingTabs", call -> {
            JsonObject answer = new JsonObject();
            for (String sport : new String[]{"football", "basketball"}) {
                JsonArray rankings = new JsonArray();
                for (JsonElement e : arr(state.getAsJsonObject("expertRankings"), sport)) {
                    JsonObject ranking = e.getAsJsonObject().deepCopy();
                    for (JsonElement item : arr(ranking, "items")) {
                        JsonObject list = item.getAsJsonObject();
                        list.addProperty("apiUrl", s.url() + "/expert/ranking?sportType=" + sport + "&order=" + str(list, "order"));
                    }
                    rankings.add(ranking);
                }
                answer.add(sport, rankings);
            }
            return ok(answer);
        });

        // A ranking's experts: by red streak ("red") or by hits, best first.
        s.on("/expert/ranking", call -> {
            String sport = call.param("sportType");
            boolean red = "red".equals(call.param("order"));
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("experts")) {
                JsonObject x = e.getAsJsonObject();
                if ("sports".equals(str(x, "kind")) && arr(x, "sports").contains(new com.google.gson.JsonPrimitive(sport))) picked.add(x);
            }
            picked.sort((a, b) -> rankValue(b, sport, red) - rankValue(a, sport, red));
            JsonArray experts = new JsonArray();
            for (JsonObject x : picked) {
                JsonObject o = new JsonObject();
                o.addProperty("expertId", str(x, "expertId"));
                o.addProperty("expertName", str(x, "name"));
                o.addProperty("expertLogo", str(x, "logo"));
                JsonObject zj = obj(x, "zhanJi");
                o.addProperty("expertDesc", red ? str(zj, "redZhanJiTag") : str(zj, "football".equals(sport) ? "footballZhanJiTag" : "basketballZhanJiTag"));
                o.addProperty("followStatus", follow(state, call.user, str(x, "expertId")) != null);
                experts.add(o);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("updateTime", state.get("rankingUpdateTime").getAsString());
            answer.add("experts", page(experts, call.intParam("page", 1), PAGE_SIZE));
            return ok(answer);
        });

        // ---- profile, its docs and a doc's page ----

        s.on("/expert/info", call -> {
            JsonObject x = expert(state, call.param("expertId"));
            return x == null ? status(NO_EXPERT, "专家不存在", null) : ok(expertJson(state, x, call.user));
        });

        // An expert's docs: on sale ("1"), past ("0"), or the replays of won ones ("hg").
        s.on("/expert/expertDocs", call -> {
            String id = call.param("expertId");
            String type = call.param("type");
            Predicate<JsonObject> of = d -> id.equals(str(d, "expertId")) && ("1".equals(type) ? "1".equals(str(d, "online"))
                    : !"1".equals(str(d, "online")) && (!"hg".equals(type) || "1".equals(str(d, "result"))));
            return ok(page(docs(state, of, call.user), call.intParam("page", 1), PAGE_SIZE));
        });

        // A doc's page: its text only when the doc is free or the user has paid for it.
        s.on("/expert/docDetail", call -> {
            for (JsonElement e : state.getAsJsonArray("expertDocs")) {
                JsonObject d = e.getAsJsonObject();
                if (!str(d, "newsId").equals(call.param("newsId"))) continue;
                JsonObject o = docJson(state, d);
                boolean purchased = paid(state, call.user, str(d, "newsId"));
                o.addProperty("purchased", purchased);
                if (d.get("price").getAsLong() == 0 || purchased) {
                    o.addProperty("content", "【" + str(d, "title") + "】" + str(expert(state, str(d, "expertId")), "name") + "的分析与推荐。");
                }
                return ok(o);
            }
            return status(NO_DOC, "方案不存在", null);
        });

        // ---- free docs ----

        s.on("/expert/freeDocs", call -> ok(page(docs(state, d -> "1".equals(str(d, "isFree")) && "1".equals(str(d, "online")), call.user),
                call.intParam("page", 1), call.intParam("pageSize", PAGE_SIZE))));

        // ---- search ----

        // Experts whose name has the keyword: sports and 彩神 experts ("sports"), or digital ones.
        s.on("/expert/search", call -> {
            String keyword = call.param("keyword").trim();
            boolean digital = "digital".equals(call.param("type"));
            JsonArray out = new JsonArray();
            if (keyword.isEmpty()) return ok(out);
            for (JsonElement e : state.getAsJsonArray("experts")) {
                JsonObject x = e.getAsJsonObject();
                String kind = str(x, "kind");
                if (digital != "lotto".equals(kind) || !str(x, "name").contains(keyword)) continue;
                JsonObject o = expertJson(state, x, call.user);
                o.addProperty("type", "sports".equals(kind) ? "expert" : kind);
                out.add(o);
            }
            return ok(out);
        });

        // ---- all docs by game type and a match's docs ----

        s.on("/expert/docTabs", call -> ok(state.getAsJsonArray("docTabs")));

        // Docs on sale of a game type (sportType carries the tab's game type).
        s.on("/expert/docs", call -> {
            String gameType = call.param("sportType");
            return ok(page(docs(state, d -> "1".equals(str(d, "online")) && gameType.equals(str(d, "gameType")), call.user),
                    call.intParam("page", 1), call.intParam("pageSize", PAGE_SIZE)));
        });

        // A match's docs on sale: "...Red1" those of experts on a red run, "...Right10" all of them.
        s.on("/expert/matchDocs", call -> {
            String matchId = call.param("matchId");
            boolean red = call.param("type").endsWith("Red1");
            return ok(page(docs(state, d -> "1".equals(str(d, "online")) && matchId.equals(str(d, "matchId"))
                    && (!red || "red".equals(str(d, "rankType"))), call.user), call.intParam("page", 1), call.intParam("pageSize", PAGE_SIZE)));
        });

        // ---- matches with expert picks ----

        // A sport's ("football", "basketball") matches that have docs on sale, each with its doc
        // count, and beside the data the leagues to filter by ("全部" first).
        s.on("/expert/matches", call -> {
            String sportsType = "basketball".equals(call.param("gameType")) ? "2" : "1";
            JsonArray matches = new JsonArray();
            JsonArray leagues = new JsonArray();
            List<String> seen = new ArrayList<>();
            leagues.add(league("全部"));
            for (JsonElement e : state.getAsJsonArray("expertMatches")) {
                JsonObject m = e.getAsJsonObject();
                if (!sportsType.equals(str(m, "sportsType"))) continue;
                int count = onSaleDocCount(state, str(m, "matchId"));
                if (count == 0) continue;
                matches.add(matchRow(m, count));
                if (!seen.contains(str(m, "league"))) {
                    seen.add(str(m, "league"));
                    leagues.add(league(str(m, "league")));
                }
            }
            JsonObject root = com.google.gson.JsonParser.parseString(ok(matches).body).getAsJsonObject();
            root.getAsJsonObject("result").add("allLeagueTypes", leagues);
            return new StandInServer.Answer(200, root.toString());
        });

        // A 足彩 issue with its matches (each with its doc count).
        s.on("/expert/zcMatches", call -> {
            for (JsonElement e : state.getAsJsonArray("zcIssues")) {
                JsonObject issue = e.getAsJsonObject();
                if (!str(issue, "issueNo").equals(call.param("issueNo"))) continue;
                JsonObject answer = new JsonObject();
                answer.addProperty("issueNo", str(issue, "issueNo"));
                answer.addProperty("endTime", str(issue, "endTime"));
                JsonArray matches = new JsonArray();
                for (JsonElement id : arr(issue, "matchIds")) {
                    JsonObject m = match(state, id.getAsString());
                    if (m != null) matches.add(matchRow(m, onSaleDocCount(state, id.getAsString())));
                }
                answer.add("matches", matches);
                return ok(answer);
            }
            return status(1, "no zc issue " + call.param("issueNo"), null);
        });

        // The 足彩 issue on sale (the first seeded one whose sale has not ended) with the count of
        // its docs on sale.
        s.on("/expert/zcIssue", call -> {
            String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            for (JsonElement e : state.getAsJsonArray("zcIssues")) {
                JsonObject issue = e.getAsJsonObject();
                if (str(issue, "endTime").compareTo(now) <= 0) continue;
                int count = 0;
                for (JsonElement d : state.getAsJsonArray("expertDocs")) {
                    JsonObject doc = d.getAsJsonObject();
                    if ("1".equals(str(doc, "online")) && "zc".equals(str(doc, "gameType")) && str(issue, "issueNo").equals(str(doc, "issueNo"))) count++;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("issueNo", str(issue, "issueNo"));
                answer.addProperty("endTime", str(issue, "endTime"));
                answer.addProperty("count", String.valueOf(count));
                return ok(answer);
            }
            return status(1, "no zc issue on sale", null);
        });

        // ---- 彩神 and digital-lottery experts ----

        s.on("/hero/list", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("experts")) {
                JsonObject x = e.getAsJsonObject();
                if (!"hero".equals(str(x, "kind"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("heroId", str(x, "expertId"));
                o.addProperty("name", str(x, "name"));
                o.addProperty("logo", str(x, "logo"));
                o.addProperty("zhanJiTag", str(x, "tag"));
                o.addProperty("docCountInt", expertJson(state, x, call.user).get("onlineNewsCount").getAsInt());
                out.add(o);
            }
            return ok(page(out, call.intParam("page", 1), PAGE_SIZE));
        });

        // The 彩神's docs on sale, as HeroItemDocEntity reads them.
        s.on("/hero/docs", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : docs(state, d -> "hero".equals(str(expert(state, str(d, "expertId")), "kind")) && "1".equals(str(d, "online")), call.user)) {
                JsonObject d = e.getAsJsonObject();
                JsonObject o = d.deepCopy();
                o.addProperty("heroId", str(d, "expertId"));
                o.addProperty("heroName", str(d, "expertName"));
                o.addProperty("heroLogo", str(d, "expertLogo"));
                o.addProperty("price", String.valueOf(d.get("price").getAsLong()));
                out.add(o);
            }
            return ok(page(out, call.intParam("page", 1), PAGE_SIZE));
        });

        s.on("/lottoExpert/docs", call -> ok(page(docs(state, d -> "lotto".equals(str(expert(state, str(d, "expertId")), "kind"))
                && "1".equals(str(d, "online")), call.user), call.intParam("page", 1), PAGE_SIZE)));

        // Digital-lottery experts by fans.
        s.on("/lottoExpert/ranking", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("experts")) {
                JsonObject x = e.getAsJsonObject();
                if (!"lotto".equals(str(x, "kind"))) continue;
                JsonObject full = expertJson(state, x, call.user);
                JsonObject o = new JsonObject();
                o.addProperty("expertId", str(x, "expertId"));
                o.addProperty("name", str(x, "name"));
                o.addProperty("rankValue", full.get("fansCount").getAsString());
                o.addProperty("onlineNewsCount", full.get("onlineNewsCount").getAsString());
                out.add(o);
            }
            return ok(out);
        });

        // The docs on sale are products that the order and payment endpoints sell.
        JsonArray products = state.has("products") ? state.getAsJsonArray("products") : new JsonArray();
        state.add("products", products);
        for (JsonElement e : state.getAsJsonArray("expertDocs")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("price").getAsLong() == 0) continue;
            JsonObject p = new JsonObject();
            p.addProperty("pdtId", str(d, "newsId"));
            p.addProperty("pdtType", DOC_PDT_TYPE);
            p.addProperty("name", "专家方案：" + str(d, "title"));
            p.addProperty("desc", str(d, "gameTypeCn"));
            p.addProperty("price", d.get("price").getAsLong() * 100);
            p.addProperty("couponEnabled", true);
            products.add(p);
        }
    }

    static final int NEED_LOGIN = 2001;
    static final int NO_EXPERT = 3001;
    static final int FOLLOW_LIMIT = 3002;
    static final int NOT_FOLLOWED = 3003;
    static final int NO_DOC = 3004;
    static final String DOC_PDT_TYPE = "doc";

    static int rankValue(JsonObject expert, String sport, boolean red) {
        JsonObject zj = obj(expert, "zhanJi");
        String tag = red ? str(zj, "redZhanJiTag") : str(zj, "football".equals(sport) ? "footballZhanJiTag" : "basketballZhanJiTag");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\D*$").matcher(tag);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** Whether the user has a paid order for the product. */
    static boolean paid(JsonObject state, JsonObject user, String pdtId) {
        if (user == null || !state.has("orders")) return false;
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("paid").getAsBoolean() && str(o, "uid").equals(uid(user))
                    && ("," + str(o, "pdtId") + ",").contains("," + pdtId + ",")) return true;
        }
        return false;
    }


    // ---- helpers ----

    static JsonObject league(String name) {
        JsonObject league = new JsonObject();
        league.addProperty("leagueId", name);
        league.addProperty("league", name);
        return league;
    }

    static int onSaleDocCount(JsonObject state, String matchId) {
        int count = 0;
        for (JsonElement e : state.getAsJsonArray("expertDocs")) {
            JsonObject d = e.getAsJsonObject();
            if ("1".equals(str(d, "online")) && matchId.equals(str(d, "matchId"))) count++;
        }
        return count;
    }

    /** A match as the match lists read it: its start time in seconds, and its doc count. */
    static JsonObject matchRow(JsonObject m, int newsCount) {
        JsonObject row = m.deepCopy();
        row.addProperty("matchTime", java.time.LocalDateTime.parse(str(m, "matchTime").replace(' ', 'T'))
                .atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
        row.addProperty("matchNo", str(m, "num"));
        row.addProperty("newsCount", newsCount);
        return row;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject expert(JsonObject state, String expertId) {
        for (JsonElement e : state.getAsJsonArray("experts")) {
            if (str(e.getAsJsonObject(), "expertId").equals(expertId)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject match(JsonObject state, String matchId) {
        for (JsonElement e : state.getAsJsonArray("expertMatches")) {
            if (str(e.getAsJsonObject(), "matchId").equals(matchId)) return e.getAsJsonObject();
        }
        return null;
    }

    static String uid(JsonObject user) {
        return user == null ? null : str(user, "uid");
    }

    /** The user's follow of the expert, or null. */
    static JsonObject follow(JsonObject state, JsonObject user, String expertId) {
        String uid = uid(user);
        if (uid == null) return null;
        for (JsonElement e : state.getAsJsonArray("expertFollows")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "uid").equals(uid) && str(f, "expertId").equals(expertId)) return f;
        }
        return null;
    }

    static int fans(JsonObject state, JsonObject expert) {
        int n = expert.get("fansCount").getAsInt();
        for (JsonElement e : state.getAsJsonArray("expertFollows")) {
            if (str(e.getAsJsonObject(), "expertId").equals(str(expert, "expertId"))) n++;
        }
        return n;
    }

    /** An expert as the app's ItemExpertEntity reads one, with the user's follow and push state. */
    static JsonObject expertJson(JsonObject state, JsonObject expert, JsonObject user) {
        JsonObject o = new JsonObject();
        String id = str(expert, "expertId");
        o.addProperty("expertId", id);
        o.addProperty("name", str(expert, "name"));
        o.addProperty("logo", str(expert, "logo"));
        o.addProperty("tag", str(expert, "tag"));
        o.addProperty("summary", str(expert, "summary"));
        o.addProperty("fansCount", String.valueOf(fans(state, expert)));
        int onSale = 0;
        for (JsonElement e : state.getAsJsonArray("expertDocs")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "expertId").equals(id) && "1".equals(str(d, "online"))) onSale++;
        }
        o.addProperty("onlineNewsCount", String.valueOf(onSale));
        if (expert.has("zhanJi")) o.add("zhanJi", expert.get("zhanJi"));
        JsonObject follow = follow(state, user, id);
        o.addProperty("isFollowed", follow == null ? "0" : "1");
        o.addProperty("subscribed", follow != null && follow.get("push").getAsBoolean());
        return o;
    }

    /** A doc as the app's ItemExpertDocEntity reads one. */
    static JsonObject docJson(JsonObject state, JsonObject d) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"newsId", "expertId", "title", "saleTime", "online", "isRecommend", "issueNo"}) {
            o.addProperty(key, str(d, key));
        }
        o.addProperty("price", d.get("price").getAsLong());
        o.addProperty("saleTimeFormat", str(d, "saleTime"));
        JsonObject expert = expert(state, str(d, "expertId"));
        o.addProperty("expertName", str(expert, "name"));
        o.addProperty("name", str(expert, "name"));
        o.addProperty("expertLogo", str(expert, "logo"));
        o.addProperty("expertTag", str(expert, "tag"));
        if (expert != null && expert.has("zhanJi")) o.add("zhanJi", expert.get("zhanJi"));
        JsonObject pdt = new JsonObject();
        pdt.addProperty("pdtId", str(d, "newsId"));
        pdt.addProperty("pdtType", DOC_PDT_TYPE);
        o.add("pdtInfo", pdt);
        JsonObject type = new JsonObject();
        type.addProperty("type", str(d, "gameType"));
        type.addProperty("gameTypeCn", str(d, "gameTypeCn"));
        type.addProperty("sportsType", str(d, "sportsType"));
        o.add("typeInfo", type);
        JsonObject result = new JsonObject();
        result.addProperty("result", str(d, "result"));
        o.add("result", result);
        JsonArray matches = new JsonArray();
        JsonObject match = match(state, str(d, "matchId"));
        if (match != null) matches.add(match);
        o.add("recommendMatch", matches);
        return o;
    }

    /** The docs that pass the filter, the soonest sale end first. */
    static JsonArray docs(JsonObject state, Predicate<JsonObject> filter, JsonObject user) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("expertDocs")) {
            if (filter.test(e.getAsJsonObject())) picked.add(e.getAsJsonObject());
        }
        picked.sort((a, b) -> str(a, "saleTime").compareTo(str(b, "saleTime")));
        JsonArray out = new JsonArray();
        for (JsonObject d : picked) out.add(docJson(state, d));
        return out;
    }
}
