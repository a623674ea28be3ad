package com.sina.lottery.gai.message.hadle;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.presenter.CommonBiz;

import org.json.JSONObject;

/**
 * Asks how many messages the signed-in user has not read, keeps the count ("new_message_count")
 * and tells the screens with the badge (the "com.sina.lottery.gai_refresh_new_message" broadcast).
 * Signed out, the count is 0 and nothing is asked.
 */
public class GetNewMessageCountBiz extends CommonBiz {
    public static final String ACTION_REFRESH_NEW_MESSAGE = "com.sina.lottery.gai_refresh_new_message";
    public static final String KEY_NEW_MESSAGE_COUNT = "new_message_count";

    public GetNewMessageCountBiz(Context context) {
        super(context);
        invalidRemind = false;
    }

    public void requestCount() {
        if (userService == null || !userService.isLogin()) {
            publish(0);
            return;
        }
        requestHelper.newRequest().url(ApiUrls.URL_NEW_MESSAGE_COUNT).method(HttpMethod.GET).build().execute();
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        String data = ParseObj.getResultString(response);
        try {
            JSONObject result = new JSONObject(data);
            if (result.getJSONObject("status").optInt("code", -1) == 0) {
                publish(result.getJSONObject("data").optInt("count", 0));
            }
        } catch (Exception e) {
            // An answer not in the server's form leaves the badge as it is.
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
    }

    private void publish(int count) {
        PreferenceUtils.put(context, KEY_NEW_MESSAGE_COUNT, count);
        Intent intent = new Intent(ACTION_REFRESH_NEW_MESSAGE)
                .putExtra("key_has_new_message", count > 0)
                .putExtra("key_new_message_count", count);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
