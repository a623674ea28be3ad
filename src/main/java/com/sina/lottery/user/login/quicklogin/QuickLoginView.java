package com.sina.lottery.user.login.quicklogin;

import com.sina.lottery.base.view.ProgressView;

/**
 * The SMS sign-in screen as its presenter sees it.
 */
public interface QuickLoginView extends ProgressView {
    void showLoginSucTip();

    /** The third-party account signed in has no phone yet: bind one to the account currentId. */
    void toBindPhone(String currentId);
}
