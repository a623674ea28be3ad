package standin.server;

import com.google.gson.JsonObject;

/** Test access to the stand-in server's state (what it was told, what it will answer). */
public final class ServerState {
    public static JsonObject of(StandInServer server) {
        return server.state;
    }

    private ServerState() {
    }
}
