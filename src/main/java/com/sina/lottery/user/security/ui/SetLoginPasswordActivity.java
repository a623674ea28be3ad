/*
 * Lets the signed-in user set a login password: one confirm button sends the phone from
 * UserCenterEntity, the typed password and the "caller" and "cmpkey" extras to
 * SetPasswordPresenter. The presenter answers through showTipDialog, or through toMain, which
 * closes the screen.
 */
package com.sina.lottery.user.security.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.user.R;
import com.sina.lottery.user.base.UserBaseActivity;
import com.sina.lottery.user.entity.UserCenterEntity;
import com.sina.lottery.user.security.SetPasswordPresenter;

/**
 * Sets the signed-in user's login password. Extras: "caller", the simple class name of the screen
 * that opened it (the presenter only sends for the screens it knows), and "cmpkey", the SMS code
 * the change was confirmed with, if any.
 */
@Route(path = "/user/setLoginPassword")
public class SetLoginPasswordActivity extends UserBaseActivity implements SetLoginPasswordView {
    private SetPasswordPresenter setPresenter;
    private EditText passwordEdit;
    private CommonDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_set_password);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setToolBar(this, findViewById(R.id.user_back), findViewById(R.id.user_title), getString(R.string.user_set_password));
        setPresenter = new SetPasswordPresenter(this);
        presenter = setPresenter;
        passwordEdit = findViewById(R.id.set_password_edit);
        findViewById(R.id.set_password_confirm).setOnClickListener(this);
    }

    @Override
    public void exeClick(View view) {
        if (view.getId() == R.id.set_password_confirm) {
            // Both extras are read at click time and may be null when the opener did not supply
            // them; the password is sent as typed, with no local check.
            setPresenter.setPassword(new UserCenterEntity().getUserphonenum(), passwordEdit.getText().toString(),
                    getIntent().getStringExtra("caller"), getIntent().getStringExtra("cmpkey"));
        }
    }

    @Override
    public void showTipDialog(String tip) {
        // Tips arriving after the screen is finishing or destroyed are skipped, since the dialog
        // would have no live window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        tipDialog = new CommonDialog.Builder(this).setMessage(tip).setConfirmText(R.string.make_sure).create();
        tipDialog.show();
    }

    @Override
    public void toMain() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The open tip dialog is dismissed here, before super.onDestroy, so it does not outlive
        // the activity's window.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }
}
