package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Test code: the personal part's seeded state handed to a user of the test's own. */
public final class PersonalState {
    /** Copies one of the seeded past orders of fromUid to toUid. */
    public static void copyOrder(StandInServer s, String orderNo, String fromUid, String toUid) {
        synchronized (s) {
            for (JsonElement e : s.state.getAsJsonArray("orderHistory")) {
                JsonObject order = e.getAsJsonObject();
                if (orderNo.equals(order.get("orderNo").getAsString()) && fromUid.equals(order.get("uid").getAsString())) {
                    JsonObject copy = order.deepCopy();
                    copy.addProperty("uid", toUid);
                    s.state.getAsJsonArray("orderHistory").add(copy);
                    return;
                }
            }
        }
    }

    private PersonalState() {
    }
}
