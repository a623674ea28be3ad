/*
 * Stand-in for Umeng's one-tap sign-in SDK (com.umeng.umverify), which no registry serves.
 */
package com.umeng.umverify.listener;

/** Gets the outcome of pre-fetching the phone number for the sign-in page. */
public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
