/*
 * Part of the stand-in for the app's server (see StandInServer): what the app shell asks besides
 * the start path of AppEndpoints — the notice of the day, the signed-in account's push settings,
 * the advertising-id upload, key submits and the coupon pages' slide images.
 */
package standin.server;

import com.google.gson.JsonObject;

import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.status;
import static standin.server.StandInServer.unauthorized;

class ShellEndpoints {
    static void register(StandInServer server) {
        server.seed("shell.json");
        JsonObject state = server.state;

        server.on("/app/announcement", call -> ok(state.getAsJsonObject("announcement")));

        // Per account: read (GET) or saved (POST expertPush=true|false).
        server.on("/account/pushSettings", call -> {
            if (call.user == null) return unauthorized();
            JsonObject all = state.getAsJsonObject("accountPushSettings");
            String uid = call.user.get("uid").getAsString();
            if ("POST".equals(call.method)) {
                String value = call.param("expertPush");
                if (!value.equals("true") && !value.equals("false")) return status(1, "expertPush is true or false", null);
                JsonObject settings = new JsonObject();
                settings.addProperty("expertPush", Boolean.parseBoolean(value));
                all.add(uid, settings);
                return ok(null);
            }
            if (all.has(uid)) return ok(all.get(uid));
            JsonObject fresh = new JsonObject();
            fresh.addProperty("expertPush", true);
            return ok(fresh);
        });

        // The device's advertising id, kept per device for the channel's attribution.
        server.on("/post", "uploadOaid", call -> {
            if (call.param("oaid").isEmpty()) return status(1, "no oaid", null);
            JsonObject upload = new JsonObject();
            upload.addProperty("oaid", call.param("oaid"));
            upload.addProperty("uid", call.param("uid"));
            state.getAsJsonArray("oaidUploads").add(upload);
            return ok(null);
        });

        // A key is taken once; an empty one, or one already taken, is refused.
        server.on("/post", "submitKey", call -> {
            String key = call.param("key");
            if (key.isEmpty()) return status(1, "no key", null);
            for (com.google.gson.JsonElement e : state.getAsJsonArray("submittedKeys")) {
                if (e.getAsJsonObject().get("key").getAsString().equals(key)) return status(2, "key already submitted", null);
            }
            JsonObject submitted = new JsonObject();
            submitted.addProperty("key", key);
            submitted.addProperty("keyType", call.intParam("keyType", 0));
            submitted.addProperty("keyPosition", call.intParam("keyPosition", 0));
            state.getAsJsonArray("submittedKeys").add(submitted);
            return ok(null);
        });

        server.on("/coupon/slideImgs", call -> ok(state.getAsJsonObject("slideImgs")));
    }
}
