package com.sina.lottery.user.callback;

/**
 * Told what a VerifyCodeView does: onStart when it asks the server, onSuccess when the code typed
 * is the one sent, onFailure when the server refuses, onError when it doesn't answer, onComplete
 * after each answer; setButtonEnabled tells whether phone and code are complete.
 */
public interface VerifyCallback {
    void onSuccess();

    void onFailure();

    void onError();

    void onStart();

    void setButtonEnabled(boolean enabled);

    void onComplete();
}
