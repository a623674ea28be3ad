/*
 * Each broadcast method builds an Intent with one of the action constants and optional string
 * extras and hands it to send, so receivers match on the action string and read the extras by key.
 * All sends go through the application's LocalBroadcastManager, so only receivers registered with
 * that same manager in this process see them, not ones registered with Context.registerReceiver.
 */
package com.sina.lottery.gai.utils.frame;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;

/**
 * The app-wide broadcasts that pages send, on the in-process (local) broadcast manager where the
 * app's receivers register.
 */
public class MainBroadcastUtil {
    public static final String ACTION_PAY_SUCCESS = "com.sina.lottery.gai_pay_success_action";
    /** The order page closed on an error the user confirmed, e.g. a product that can't be bought again. */
    public static final String ACTION_PAY_BREAK = "com.sina.lottery.gai_pay_can_not_repeat_action";
    public static final String ACTION_PAY_CANCELED = "com.sina.lottery.gai_pay_canceled_action";
    public static final String ACTION_REFRESH_HOME = "com.sina.lottery.gai_refresh_home";
    public static final String ACTION_REFRESH_MATCH_LIST = "com.sina.lottery.gai_refresh_match_list";
    public static final String ACTION_EXPERT_REFRESH = "com.sina.lottery.gai_expert_refresh_current_page";
    public static final String ACTION_MAIN_TAB_CHANGED = "com.sina.lottery.gai_main_tab_changed";

    private static void send(Intent intent) {
        // Uses the application context, so callers need no Context of their own.
        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent);
    }

    public static void broadcastPaySuccess(String pdtType, String pdtId, String orderName) {
        send(new Intent(ACTION_PAY_SUCCESS).putExtra("key_pdt_type", pdtType).putExtra("key_pdt_id", pdtId)
                .putExtra("key_order_name", orderName));
    }

    public static void broadcastRechargeSuccess(String pdtType, String amount) {
        // Shares ACTION_PAY_SUCCESS with broadcastPaySuccess; a receiver tells a recharge apart by
        // key_amount being present instead of key_pdt_id and key_order_name.
        send(new Intent(ACTION_PAY_SUCCESS).putExtra("key_pdt_type", pdtType).putExtra("key_amount", amount));
    }

    public static void broadcastPayBreak(String pdtType) {
        send(new Intent(ACTION_PAY_BREAK).putExtra("key_pdt_type", pdtType));
    }

    public static void broadcastPayCanceled(String pdtType) {
        send(new Intent(ACTION_PAY_CANCELED).putExtra("key_pdt_type", pdtType));
    }

    public static void broadcastRefreshHome() {
        send(new Intent(ACTION_REFRESH_HOME));
    }

    public static void broadcastRefreshMatchlist() {
        send(new Intent(ACTION_REFRESH_MATCH_LIST));
    }

    public static void broadcastExpertRefresh() {
        send(new Intent(ACTION_EXPERT_REFRESH));
    }

    public static void broadcastMainTabChanged(String tabTag) {
        // The new tab's tag travels under key_tab_tag.
        send(new Intent(ACTION_MAIN_TAB_CHANGED).putExtra("key_tab_tag", tabTag));
    }
}
