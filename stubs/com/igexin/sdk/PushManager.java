/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. No push server
 * stands behind it: initialize gives this install a client id (made once, then kept) and hands it
 * to the registered push service, as the SDK does once it has registered with its server.
 * Messages reach the service only as intents that someone starts on it (see GTIntentService).
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "com.igexin.sdk";
    private static final String KEY_CLIENT_ID = "client_id";

    private Class<? extends GTIntentService> serviceClass;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK: the registered push service gets the client id. */
    public synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (TextUtils.isEmpty(clientId)) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        deliverClientId(app);
    }

    /** Names the app's service that gets the SDK's callbacks. */
    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        serviceClass = service;
        deliverClientId(context.getApplicationContext());
    }

    private void deliverClientId(Context context) {
        if (serviceClass != null && clientId != null) {
            context.startService(new Intent(context, serviceClass)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }

    /**
     * Would send a receipt for a pass-through message to the push server. There is none, so no
     * receipt is sent and the answer is false.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
