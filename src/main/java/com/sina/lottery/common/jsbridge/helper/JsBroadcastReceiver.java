package com.sina.lottery.common.jsbridge.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sina.lottery.common.jsbridge.JsBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries what happens elsewhere in the app back to a web page's JsBridge: sign-in changes,
 * payments that went through, and answers other screens give the page
 * ("com.sina.lottery.gai_handle_js_callback" with extras "callback" and "data"). An answer the
 * page could not take is kept and given again by handleErroJSCall (when the page is back).
 */
public class JsBroadcastReceiver extends BroadcastReceiver {
    private final JsBridge jsBridge;
    private final List<String[]> undelivered = new ArrayList<>();

    public JsBroadcastReceiver(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "login_status_changed":
                jsBridge.onLoginStatusChanged();
                break;
            case "com.sina.lottery.gai_pay_success_action":
                jsBridge.onPaySuccess(intent.getStringExtra("key_pdt_type"), intent.getStringExtra("key_pdt_id"));
                break;
            case "com.sina.lottery.gai_handle_js_callback":
            case "com.sina.lottery.gai_share_result":
                String callback = intent.getStringExtra("callback");
                String data = intent.getStringExtra("data");
                if (!jsBridge.callback(callback, data == null ? "" : data) && callback != null) {
                    undelivered.add(new String[]{callback, data});
                }
                break;
            default:
                break;
        }
    }

    /** Gives the page the answers it could not take before. */
    public void handleErroJSCall() {
        List<String[]> pending = new ArrayList<>(undelivered);
        undelivered.clear();
        for (String[] call : pending) {
            if (!jsBridge.callback(call[0], call[1] == null ? "" : call[1])) {
                undelivered.add(call);
            }
        }
    }
}
