/*
 * Holds one WeChat SDK handle for the whole app, created on first use from the application context
 * and the manifest's app id. Sign-in requests go out through it, and WeChat's callback intents
 * come back through handleIntent.
 */
package com.sina.lottery.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat app, through its SDK, with the app id of the manifest's "WX_APP_ID" meta-data.
 */
public class WxAppHelper {
    private static WxAppHelper instance;
    private final IWXAPI api;

    private WxAppHelper(Context context) {
        String appId = AppUtils.getMetaData("WX_APP_ID");
        // With no app id, null is passed to the SDK and the app is not registered.
        api = WXAPIFactory.createWXAPI(context, TextUtils.isEmpty(appId) ? null : appId, true);
        if (!TextUtils.isEmpty(appId)) {
            api.registerApp(appId);
        }
    }

    public static synchronized WxAppHelper getInstance() {
        if (instance == null) {
            instance = new WxAppHelper(BaseApplication.appContext);
        }
        return instance;
    }

    public boolean isWxAppInstalled() {
        return api.isWXAppInstalled();
    }

    /** Asks WeChat to authorize a sign-in; its answer reaches the app's WXEntryActivity. */
    public boolean sendAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state with its answer, and sendReq reports whether the request went
        // out.
        req.state = "login";
        return api.sendReq(req);
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api.handleIntent(intent, handler);
    }
}
