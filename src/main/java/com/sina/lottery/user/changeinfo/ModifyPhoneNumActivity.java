/*
 * Screen that moves the account to a new phone number. The VerifyCodeView collects the new phone
 * and its SMS code and enables the confirm button only while both are valid. A tap sends both,
 * together with the old number from device storage and the current token, to
 * ModifyPhoneNumPresenter. The presenter answers through ModifyPhoneNumView, either with a tip
 * dialog or with toLoginView, which signs the user out and opens the sign-in page.
 */
package com.sina.lottery.user.changeinfo;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.user.R;
import com.sina.lottery.user.base.UserBaseActivity;
import com.sina.lottery.user.base.UserManager;
import com.sina.lottery.user.changeinfo.handle.ModifyPhoneNumPresenter;
import com.sina.lottery.user.changeinfo.handle.ModifyPhoneNumView;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.entity.UserCenterEntity;
import com.sina.lottery.user.listener.LoginStateListener;
import com.sina.lottery.user.utils.LoginActions;
import com.sina.lottery.user.view.VerifyCodeView;

/**
 * Moves the account to a new phone, confirmed by the SMS code sent to it; the user then signs in
 * again.
 */
@Route(path = "/user/modifyPhoneNum")
public class ModifyPhoneNumActivity extends UserBaseActivity implements ModifyPhoneNumView {
    private ModifyPhoneNumPresenter phonePresenter;
    private VerifyCodeView codeView;
    private CommonDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup the base class makes during
        // its own onCreate finds this layout's views.
        setContentView(R.layout.user_activity_modify_phone);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setToolBar(this, findViewById(R.id.user_back), findViewById(R.id.user_title), getString(R.string.user_modify_phone));
        phonePresenter = new ModifyPhoneNumPresenter(this);
        // The same object is also given to the base class's presenter field.
        presenter = phonePresenter;
        codeView = findViewById(R.id.modify_phone_code_view);
        final View confirm = findViewById(R.id.modify_phone_confirm);
        codeView.init(UserUrls.LoginType.MODIFY_PHONE, true, new LoginStateListener() {
            @Override
            public void onInputChanged(boolean valid) {
                confirm.setEnabled(valid);
            }
        });
        confirm.setOnClickListener(this);
    }

    @Override
    public void exeClick(View view) {
        if (view.getId() == R.id.modify_phone_confirm) {
            // The old number comes from the profile stored on the device, not from the server.
            phonePresenter.changePhone(codeView.getPhone(), codeView.getEtCode(),
                    new UserCenterEntity().getUserphonenum(), userService.getToken());
        }
    }

    @Override
    public void showTipDialog(String tip) {
        // Showing a dialog on a window that is going away throws, so a late answer from the
        // presenter is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        tipDialog = new CommonDialog.Builder(this).setMessage(tip).setConfirmText(R.string.make_sure).create();
        tipDialog.show();
    }

    @Override
    public void toLoginView() {
        // Signing out first clears the stored token that belongs to the old number before the
        // sign-in page opens.
        UserManager.logout(this);
        LoginActions.openLoginPage();
        finish();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }
}
