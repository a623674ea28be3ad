package com.sina.lottery.user.security.ui;

import com.sina.lottery.base.view.ProgressView;

/**
 * The change-password screen (old password, then new) as its presenter sees it.
 */
public interface ModifyLoginPasswordView extends ProgressView {
    void showTipDialog(String tip);

    void toStepSecond();

    void toLoginView();

    void closePage();
}
