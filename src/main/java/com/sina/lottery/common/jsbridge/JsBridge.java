/*
 * Turns JSON messages from a web page into native actions and answers them through the page's
 * named callback. Calls arrive on a WebView background thread, are parsed there, and are posted to
 * the main thread before handle touches any views. Login and pay calls keep their callback in a
 * field until onLoginStatusChanged or onPaySuccess answers it. nativeApiRecycle clears the queue
 * and both references, so later calls stop in handle or callback.
 */
package com.sina.lottery.common.jsbridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.base.view.PaoWebView;
import com.sina.lottery.common.jsbridge.base.IJsBridgeView;
import com.sina.lottery.common.jsbridge.entity.JsBridgeEntity;
import com.sina.lottery.common.share.ShareHelper;

/**
 * The object a web page reaches as window.NativeAPI. The page calls
 * NativeAPI.sendValueToApp(json) with {action, params, callback}; the app does it on the main
 * thread and, where there is an answer, calls the page's window[callback](answer). Actions:
 * getUserInfo, login, pay, share, copy, setTitle, setShareUrl, hideTitleBar, hideMoreOptions,
 * changeOrientation, refresh, close. A login or a payment answers once it is over (see
 * JsBroadcastReceiver).
 */
public class JsBridge {
    private static final Gson GSON = new Gson();

    private PaoWebView webView;
    private IJsBridgeView view;
    /**
     * Bound to the main looper, so every posted action runs on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Each holds only the latest waiting callback; a second login or pay call before the first is
     * answered overwrites it.
     */
    private String loginCallback;
    private String payCallback;

    public JsBridge(PaoWebView webView, IJsBridgeView view) {
        this.webView = webView;
        this.view = view;
    }

    @JavascriptInterface
    public void sendValueToApp(String json) {
        final JsBridgeEntity call;
        try {
            // Malformed JSON ends the call silently, and the page gets no answer.
            call = GSON.fromJson(json, JsBridgeEntity.class);
        } catch (JsonParseException e) {
            return;
        }
        if (call == null || TextUtils.isEmpty(call.getAction())) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                // Missing params become an empty Params, so the cases below can read them without
                // null checks.
                handle(call, call.getParams() == null ? new JsBridgeEntity.Params() : call.getParams());
            }
        });
    }

    void handle(JsBridgeEntity call, JsBridgeEntity.Params params) {
        // After nativeApiRecycle both are null, so a message posted later does nothing.
        if (view == null || webView == null) {
            return;
        }
        Context context = webView.getContext();
        IUserService user = Router.getUserService();
        switch (call.getAction()) {
            case "getUserInfo":
                callback(call.getCallback(), userInfo(user));
                break;
            case "login":
                // A user who is already signed in is answered at once; otherwise the callback
                // waits for onLoginStatusChanged.
                if (user != null && user.isLogin()) {
                    callback(call.getCallback(), userInfo(user));
                } else {
                    loginCallback = call.getCallback();
                    Router.toLogin();
                }
                break;
            case "pay":
                payCallback = call.getCallback();
                // Only the string "1" in isFreeForLottovip counts as true; any other value, or
                // none, passes false.
                Router.gotoPay(params.getPdtIds(), params.getPdtType(), "1".equals(params.getIsFreeForLottovip()));
                break;
            case "share":
                // With no url in params, the page's own current URL is shared.
                new ShareHelper().share(context, params.getTitle(), params.getContent(),
                        TextUtils.isEmpty(params.getUrl()) ? webView.getUrl() : params.getUrl(), params.getImageUrl(), 5, null);
                break;
            case "copy":
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && params.getText() != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", params.getText()));
                }
                // Answers success only when both the clipboard and the text exist, so a copy with
                // no text gets {"status":"fail"}.
                callback(call.getCallback(), status(clipboard != null && params.getText() != null));
                break;
            case "setTitle":
                view.updateTitle(params.getTitle());
                break;
            case "setShareUrl":
                view.setShareUrl(params.getUrl());
                break;
            case "hideTitleBar":
                view.hideDefaultTitleBar();
                break;
            case "hideMoreOptions":
                view.hideMoreOptions();
                break;
            case "changeOrientation":
                view.changeOrientation(params.isReverse(), params.getScreenOrientation());
                break;
            case "refresh":
                view.refreshPage();
                break;
            case "close":
                view.close();
                break;
            default:
                // Unknown actions answer {"status":"fail"}.
                callback(call.getCallback(), status(false));
                break;
        }
    }

    /** After a sign-in or sign-out: answers a waiting login call with the user now signed in. */
    public void onLoginStatusChanged() {
        IUserService user = Router.getUserService();
        // A sign-out also calls this, but the callback stays pending until a user is signed in.
        if (loginCallback != null && user != null && user.isLogin()) {
            callback(loginCallback, userInfo(user));
            loginCallback = null;
        }
    }

    /** After a payment went through: answers a waiting pay call. */
    public void onPaySuccess(String pdtType, String pdtId) {
        if (payCallback != null) {
            // Adds pdtType and pdtId to the success status.
            JsonObject answer = status(true);
            answer.addProperty("pdtType", pdtType);
            answer.addProperty("pdtId", pdtId);
            callback(payCallback, answer);
            payCallback = null;
        }
    }

    /**
     * Calls the page's function with the answer; false when there is no page to call (the answer
     * is then lost unless the caller keeps it).
     */
    public boolean callback(String function, Object answer) {
        // The name must look like a JavaScript identifier or dotted path, such as "app.onLogin".
        // Anything else, such as text with parentheses, is refused, so only a name and the JSON
        // answer reach evaluateJavascript.
        if (TextUtils.isEmpty(function) || webView == null || !function.matches("[A-Za-z_$][\\w$.]*")) {
            return false;
        }
        // A finishing Activity gets no script run.
        if (webView.getContext() instanceof Activity && ((Activity) webView.getContext()).isFinishing()) {
            return false;
        }
        String json = GSON.toJson(answer);
        // Gson writes a JSON literal, so status(true) sent to a function named cb runs
        // cb({"status":"success"}).
        webView.evaluateJavascript("javascript:" + function + "(" + json + ")", null);
        return true;
    }

    private static JsonObject userInfo(IUserService user) {
        JsonObject info = new JsonObject();
        // A signed-out user gets only isLogin false; the other fields are added only when signed
        // in.
        boolean signedIn = user != null && user.isLogin();
        info.addProperty("isLogin", signedIn);
        if (signedIn) {
            info.addProperty("memberId", user.getMemberId());
            info.addProperty("nickName", user.getNickName());
            info.addProperty("avatar", user.getAvatarUrl());
        }
        return info;
    }

    private static JsonObject status(boolean ok) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", ok ? "success" : "fail");
        return answer;
    }

    /** The page is gone: no more calls reach the screen. */
    public void nativeApiRecycle() {
        // Drops posted actions that have not run yet, then clears both references.
        main.removeCallbacksAndMessages(null);
        view = null;
        webView = null;
    }
}
