package com.sina.lottery.common.settings;

/**
 * How saving the account's push settings ended (AccountPresenter.confirmExit).
 */
public interface AccountCallback {
    void onConfirm();

    void onCancel();
}
