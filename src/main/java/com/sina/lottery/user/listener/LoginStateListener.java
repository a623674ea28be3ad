package com.sina.lottery.user.listener;

/**
 * Told what a phone + SMS code view is doing. Each request (sending a code, checking one) calls
 * onRequestStart, then its outcome (onSendCode*, onVerify*), then onRequestSuccess,
 * onRequestFailed (the server refused) or onRequestError (no answer), then onRequestFinish.
 * onInputChanged tells whether phone and code are complete. Override what you need.
 */
public abstract class LoginStateListener {
    public void onRequestStart() {
    }

    public void onRequestSuccess() {
    }

    public void onRequestFailed() {
    }

    public void onRequestError() {
    }

    public void onRequestFinish() {
    }

    public void onSendCodeSuccess() {
    }

    public void onSendCodeFailed() {
    }

    public void onVerifySuccess() {
    }

    public void onVerifyFailed() {
    }

    public void onInputChanged(boolean valid) {
    }
}
