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
    }

    // ---- helpers ----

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
        pdt.addProperty("pdtType", "1");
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
