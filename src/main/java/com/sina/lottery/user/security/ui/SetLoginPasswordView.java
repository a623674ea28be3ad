package com.sina.lottery.user.security.ui;

import com.sina.lottery.base.view.ProgressView;

/**
 * The set-password screen as its presenter sees it.
 */
public interface SetLoginPasswordView extends ProgressView {
    void showTipDialog(String tip);

    void toMain();
}
