/*
 * Validates the passwords typed on the change-password screen and drives a two-step flow. A valid
 * old password is sent to ModifyLoginPasswordBiz for checking, and a success moves the view to the
 * second step. A valid new password is then submitted together with the old one. Results come back
 * through the biz listener methods implemented here, which hide the progress shown before each
 * request and then show toasts or navigate. Each successful step is also recorded with
 * EventTracker.
 */
package com.sina.lottery.user.security;

import android.app.Activity;
import android.content.Context;

import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.user.R;
import com.sina.lottery.user.base.UserAction;
import com.sina.lottery.user.security.ui.ModifyLoginPasswordActivity;
import com.sina.lottery.user.security.ui.ModifyLoginPasswordView;

public class ModifyLoginPasswordPresenter extends CommonPresenter implements ModifyLoginPasswordBiz.OldPasswordListener, ModifyLoginPasswordBiz.ModifyLoginPasswordListener {
    private ModifyLoginPasswordView view;
    private Context context;
    private ModifyLoginPasswordBiz biz;

    public ModifyLoginPasswordPresenter(ModifyLoginPasswordView view) {
        super((Context) view);
        this.view = view;

        // The context and biz are set only when the view is an Activity, cast to
        // ModifyLoginPasswordActivity. Otherwise biz stays null and valid passwords send nothing.
        if (view != null && view instanceof Activity) {
            context = (ModifyLoginPasswordActivity) view;
            biz = new ModifyLoginPasswordBiz(context);
        }
    }

    public void verifyOldPassword(String oldPwd) {
        // Checks run in order. Under 6 characters gets the too-short tip. Otherwise the pattern
        // allows 6 to 16 letters or digits, so "abc12!" and a 17-character alphanumeric string
        // both get the special-characters tip.
        if (oldPwd.length() < 6) {
            if (view != null) {
                //密码过短提示
                view.showTipDialog(context.getString(R.string.pwd_too_short));
            }
        } else if (!oldPwd.matches("^[A-Za-z0-9]{6,16}$")) {
            if (view != null) {
                //密码含有特殊字符提示
                view.showTipDialog(context.getString(R.string.pwd_contains_special_characters));
            }
        } else {
            // Progress is shown only when a request will really be sent, and each listener
            // callback below hides it again.
            if (biz != null) {
                if (view != null) {
                    view.showProgress(context.getString(R.string.password_submitting));
                }
                biz.verifyOldPassword(oldPwd, this);
            }
        }
    }

    @Override
    public void onOldPwdVerified() {
        if (view != null) {
            view.hideProgress();
            view.toStepSecond();
        }

        // Logged even when the view is null.
        EventTracker.onEvent(context, "IDset_update-pwd_old_success");
    }

    @Override
    public void onOldPwdError(String msg) {
        if (view != null) {
            view.hideProgress();
            // The server message in msg is ignored and a fixed tip string is shown instead.
            ToastUtils2.showToast(context, context.getString(R.string.old_pwd_err_tip));
        }
    }

    @Override
    public void onVerifyNetworkError() {
        if (view != null) {
            view.hideProgress();
            ToastUtils2.showToast(context, context.getString(R.string.network_error));
        }
    }

    public void changePassword(String oldPwd, String pwd) {
        // Same validation order and pattern as verifyOldPassword, applied to the new password.
        if (pwd.length() < 6) {
            if (view != null) {
                //密码过短提示
                view.showTipDialog(context.getString(R.string.pwd_too_short));
            }
        } else if (!pwd.matches("^[A-Za-z0-9]{6,16}$")) {
            if (view != null) {
                //密码含有特殊字符提示
                view.showTipDialog(context.getString(R.string.pwd_contains_special_characters));
            }
        } else {
            if (biz != null) {
                if (view != null) {
                    view.showProgress(context.getString(R.string.password_submitting));
                }
                biz.changePassword(oldPwd, pwd, this);
            }
        }
    }

    @Override
    public void cancelTask() {
        if (biz != null) {
            biz.cancelTask();
        }
    }

    @Override
    public void onModifySuccess() {
        if (view != null) {
            view.hideProgress();

            // The session is ended before the toast and the move to the login view, so the user
            // has to sign in again.
            UserAction.logout(context);
            ToastUtils2.showToast(context, context.getString(R.string.pwd_modify_suc_tip));
            view.toLoginView();
        }

        EventTracker.onEvent(context, "IDset_update-pwd_new_success");
    }

    @Override
    public void onNewPwdError() {
        if (view != null) {
            view.hideProgress();
            // The page stays open here, whereas onModifyFailed closes it after the toast.
            ToastUtils2.showToast(context, context.getString(R.string.new_pwd_err_tip));
        }
    }

    @Override
    public void onModifyFailed(String msg) {
        if (view != null) {
            view.hideProgress();
            ToastUtils2.showToast(context, context.getString(R.string.pwd_modify_fail_tip));
            view.closePage();
        }
    }

    @Override
    public void onModifyNetworkError() {
        if (view != null) {
            view.hideProgress();
            ToastUtils2.showToast(context, context.getString(R.string.network_error));
        }
    }
}
