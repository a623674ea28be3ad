/*
 * Stand-in for Umeng's one-tap sign-in SDK (com.umeng.umverify), which no registry serves.
 */
package com.umeng.umverify.listener;

/** Gets the JSON answer of an environment check or a token request. */
public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
