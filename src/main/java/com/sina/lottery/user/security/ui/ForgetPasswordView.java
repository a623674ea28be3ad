package com.sina.lottery.user.security.ui;

import com.sina.lottery.base.view.ProgressView;

/**
 * The two-step password reset screen as its presenter sees it.
 */
public interface ForgetPasswordView extends ProgressView {
    void showTipDialog(String tip);

    void toLoginView();

    void toSecondStep();
}
