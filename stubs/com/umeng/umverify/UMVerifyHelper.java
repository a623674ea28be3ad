/*
 * Stand-in for Umeng's one-tap sign-in SDK (com.umeng.umverify), which no registry serves. The
 * carrier sign-in service is not part of this build, so every check and pre-fetch answers that
 * one-tap sign-in is not available (any code but 600024, the "available" answer).
 */
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {
    static final String CODE_UNAVAILABLE = "600025";
    static final String MSG_UNAVAILABLE = "one-tap sign-in is not available";

    private final UMTokenResultListener tokenListener;
    private UMPreLoginResultListener preLoginListener;

    private UMVerifyHelper(UMTokenResultListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    /** Checks whether this device can sign in with one tap: it can't. */
    public void checkEnvAvailable(int type) {
        if (tokenListener != null) {
            tokenListener.onTokenFailed(unavailable());
        }
    }

    /** Pre-fetches the number for the sign-in page: there is none to fetch. */
    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        preLoginListener = listener;
        if (preLoginListener != null) {
            preLoginListener.onTokenFailed("", unavailable());
        }
    }

    public void releasePreLoginResultListener() {
        preLoginListener = null;
    }

    private static String unavailable() {
        try {
            return new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", MSG_UNAVAILABLE).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
