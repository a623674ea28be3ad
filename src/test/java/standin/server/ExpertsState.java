package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Tests' view of the stand-in server's expert state (follows), reset between tests. */
public final class ExpertsState {
    public static JsonArray follows(StandInServer server) {
        return server.state.getAsJsonArray("expertFollows");
    }

    public static void follow(StandInServer server, String uid, String expertId, boolean push) {
        JsonObject f = new JsonObject();
        f.addProperty("uid", uid);
        f.addProperty("expertId", expertId);
        f.addProperty("push", push);
        follows(server).add(f);
    }

    /** The doc-list tabs the server gives; a test that empties them puts them back. */
    public static JsonArray docTabs(StandInServer server) {
        return server.state.getAsJsonArray("docTabs");
    }

    public static void reset(StandInServer server) {
        server.state.add("expertFollows", new JsonArray());
    }

    private ExpertsState() {
    }
}
