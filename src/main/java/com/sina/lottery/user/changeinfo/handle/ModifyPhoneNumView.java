package com.sina.lottery.user.changeinfo.handle;

import com.sina.lottery.base.view.ProgressView;

/**
 * The change-phone screen as its presenter sees it.
 */
public interface ModifyPhoneNumView extends ProgressView {
    void showTipDialog(String tip);

    /** The phone is changed: the user signs in again. */
    void toLoginView();
}
