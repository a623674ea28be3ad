/*
 * Holds a context, an optional callback and a main-thread Handler. pay runs PayTask.payV2 on a new
 * thread and posts the result map back through the handler. deliver then turns its resultStatus
 * and memo into a callback call.
 */
package com.sina.lottery.gai.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.sina.lottery.sports.R;

import java.util.Map;

/**
 * Hands an order string from the server to the Alipay SDK off the main thread, and tells the
 * callback on the main thread how it ended ("9000" paid, "8000" being processed: both are then
 * checked with the server).
 */
public class AlipayUtil {
    private final Context context;
    private AlipayCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AlipayUtil(Context context) {
        this.context = context;
    }

    public void setAlipayCallback(AlipayCallback callback) {
        this.callback = callback;
    }

    public void pay(final String orderInfo) {
        // A non-Activity context falls back to the top activity from ActivityUtils, since PayTask
        // is built with an Activity.
        final Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The map is read on the main thread, so deliver and the callback never
                        // run on the worker thread.
                        deliver(result.get("resultStatus"), result.get("memo"));
                    }
                });
            }
        }).start();
    }

    private void deliver(String status, String memo) {
        // Without a callback the result is dropped.
        if (callback == null) {
            return;
        }
        if ("9000".equals(status) || "8000".equals(status)) {
            callback.onAlipaySuccess();
        } else if ("6001".equals(status)) {
            callback.onAlipayFailed(context.getString(R.string.pay_cancel));
        } else {
            callback.onAlipayFailed(TextUtils.isEmpty(memo) ? context.getString(R.string.pay_fail) : memo);
        }
    }
}
