package com.sina.lottery.gai.personal.handle;

/**
 * The page that ClosingAccountPresenter drives: a progress while the closing is sent, and the
 * success dialog once the server has closed the account.
 */
public interface ClosingAccountView {
    void showProgress(String text);

    void hideProgress();

    void showCloseSuccessDialog();
}
