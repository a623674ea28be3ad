package com.sina.lottery.common.settings;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.presenter.CommonPresenter;

import java.util.HashMap;

/**
 * The signed-in account's push settings on the server: loaded into the device's settings after a
 * sign-in (loadAccount), saved when the push settings page is left (confirmExit, which tells the
 * callback how it went), and dropped from the device at sign-out (logout).
 */
public class AccountPresenter extends CommonPresenter {
    private static final int REQUEST_LOAD = 1;
    private static final int REQUEST_SAVE = 2;
    private final AccountCallback callback;

    public AccountPresenter(Context context, AccountCallback callback) {
        super(context);
        this.callback = callback;
    }

    public void loadAccount() {
        if (userService == null || !userService.isLogin()) {
            return;
        }
        requestHelper.newRequest().url(ApiUrls.ACCOUNT_PUSH_SETTINGS).method(HttpMethod.GET)
                .requestCode(REQUEST_LOAD).build().execute();
    }

    public void confirmExit() {
        if (userService == null || !userService.isLogin()) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("expertPush", String.valueOf(ExpertPushSettings.INSTANCE.isPushEnabled()));
        requestHelper.newRequest().url(ApiUrls.ACCOUNT_PUSH_SETTINGS).method(HttpMethod.POST).params(params)
                .requestCode(REQUEST_SAVE).build().execute();
    }

    /** The account's choices leave with it: the device's switch is back to its default (on). */
    public void logout() {
        cancelTask();
        ExpertPushSettings.INSTANCE.setPushEnabled(true);
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        boolean ok = status != null && status.getCode() == 0;
        if (requestCode == REQUEST_LOAD) {
            if (ok) {
                JsonObject data = ParseObj.getObj(response, JsonObject.class);
                if (data != null && data.has("expertPush")) {
                    ExpertPushSettings.INSTANCE.setPushEnabled(data.get("expertPush").getAsBoolean());
                }
            }
        } else if (callback != null) {
            if (ok) {
                callback.onConfirm();
            } else {
                callback.onCancel();
            }
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        if (requestCode == REQUEST_SAVE && callback != null) {
            callback.onCancel();
        }
    }
}
