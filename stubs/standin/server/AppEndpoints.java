/*
 * Part of the stand-in for the app's server (see StandInServer): the start path's endpoints —
 * app config, VIP config, tab icons, coupon count, app info and push id uploads.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.status;
import static standin.server.StandInServer.unauthorized;

class AppEndpoints {
    static void register(StandInServer server) {
        JsonObject state = server.state;

        // The config the app reads at start; an upgrade is offered when the app's version is older,
        // unless the state sets the upgrade flag itself.
        server.on("/app/config", call -> {
            JsonObject config = state.getAsJsonObject("appConfig").deepCopy();
            JsonObject latest = config.getAsJsonObject("latestVersionInfo");
            int appVersion = call.intParam("appVersion", Integer.MAX_VALUE);
            if (!config.has("upgrade")) config.addProperty("upgrade", latest != null && latest.get("latestVersionNo").getAsInt() > appVersion);
            return ok(config);
        });

        server.on("/vip/config", call -> ok(state.getAsJsonObject("vipConfig")));

        // Tab icons (title, selected icon url, unselected icon) change only when the server's icons
        // are newer than the app's copy (lastTime): otherwise the list is empty. Icon paths of this
        // server are given as full addresses.
        server.on("/app/tabs", call -> {
            JsonObject tabs = state.getAsJsonObject("tabs");
            long lastTime = call.intParam("lastTime", 0);
            JsonObject answer = new JsonObject();
            boolean newer = tabs.get("updateTime").getAsLong() > lastTime;
            answer.addProperty("updateTime", tabs.get("updateTime").getAsLong());
            JsonArray list = new JsonArray();
            if (newer) {
                for (JsonElement e : tabs.getAsJsonArray("tabs")) {
                    JsonObject tab = e.getAsJsonObject().deepCopy();
                    for (String icon : new String[] {"url", "uncheckedIconUrl"}) {
                        String address = tab.get(icon).getAsString();
                        if (address.startsWith("/")) tab.addProperty(icon, server.url() + address);
                    }
                    list.add(tab);
                }
            }
            answer.add("iconlist", list);
            return ok(answer);
        });

        // A tab icon: a square of the colour asked for (RRGGBB).
        server.on("/app/tabIcon", call -> StandInServer.image(Integer.parseInt(call.param("color"), 16), 48));

        // The signed-in user's coupons that can still be used.
        server.on("/coupon/size", call -> {
            if (call.user == null) return unauthorized();
            int valid = 0;
            for (JsonElement e : state.getAsJsonArray("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (coupon.get("uid").getAsString().equals(call.user.get("uid").getAsString())
                        && !coupon.get("used").getAsBoolean()) valid++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("couponValidCount", String.valueOf(valid));
            return ok(answer);
        });

        server.on("/app/uploadInfo", call -> {
            state.getAsJsonArray("appInfoUploads").add(StandInServer.GSON.toJsonTree(call.params));
            return ok(null);
        });

        // Maps a push client id to the device, for the signed-in member.
        server.on("/push/cidMapping", call -> {
            if (call.param("clientId").isEmpty()) return status(1, "no clientId", null);
            state.getAsJsonObject("pushClients").addProperty(call.param("deviceId"), call.param("clientId"));
            return ok(null);
        });
    }
}
