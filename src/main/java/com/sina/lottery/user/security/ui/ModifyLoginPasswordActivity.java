/*
 * Changes the login password in two steps driven by ModifyLoginPasswordPresenter: the first
 * confirm sends the old password for checking, and when the presenter calls toStepSecond the old
 * field is hidden, the new one shown and the indicator advanced. Which step is current is read
 * from the new field's visibility, not kept in a field. Tip dialogs come from the presenter, and
 * toLoginView sends the user to sign in again.
 */
package com.sina.lottery.user.security.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.common.ui.IndicatorTwoStepView;
import com.sina.lottery.user.R;
import com.sina.lottery.user.base.UserBaseActivity;
import com.sina.lottery.user.security.ModifyLoginPasswordPresenter;
import com.sina.lottery.user.utils.LoginActions;

/**
 * Changes the login password in two steps: the old password is checked, then the new one set;
 * the user then signs in again.
 */
@Route(path = "/user/modifyLoginPassword")
public class ModifyLoginPasswordActivity extends UserBaseActivity implements ModifyLoginPasswordView {
    private ModifyLoginPasswordPresenter modifyPresenter;
    private EditText oldEdit;
    private EditText newEdit;
    private Button confirmButton;
    private IndicatorTwoStepView indicator;
    /**
     * The last tip dialog shown, kept so onDestroy can dismiss it while it is still open.
     */
    private CommonDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_modify_password);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setToolBar(this, findViewById(R.id.user_back), findViewById(R.id.user_title), getString(R.string.user_modify_password));
        modifyPresenter = new ModifyLoginPasswordPresenter(this);
        presenter = modifyPresenter;
        indicator = findViewById(R.id.modify_password_indicator);
        indicator.setStepTitles(getString(R.string.user_old_password_hint), getString(R.string.user_new_password_hint));
        oldEdit = findViewById(R.id.modify_password_old);
        newEdit = findViewById(R.id.modify_password_new);
        confirmButton = findViewById(R.id.modify_password_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void exeClick(View view) {
        if (view.getId() != R.id.modify_password_confirm) {
            return;
        }
        // In step two the old field is hidden but keeps its text, so the password checked in step
        // one is sent again beside the new one.
        if (newEdit.getVisibility() == View.VISIBLE) {
            modifyPresenter.changePassword(oldEdit.getText().toString(), newEdit.getText().toString());
        } else {
            modifyPresenter.verifyOldPassword(oldEdit.getText().toString());
        }
    }

    @Override
    public void showTipDialog(String tip) {
        // A dialog shown on an activity that is finishing or destroyed has no window to attach to,
        // so the tip is dropped instead.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        tipDialog = new CommonDialog.Builder(this).setMessage(tip).setConfirmText(R.string.make_sure).create();
        tipDialog.show();
    }

    @Override
    public void toStepSecond() {
        oldEdit.setVisibility(View.GONE);
        newEdit.setVisibility(View.VISIBLE);
        confirmButton.setText(R.string.user_confirm);
        indicator.showSecondStep();
    }

    @Override
    public void toLoginView() {
        LoginActions.openLoginPage();
        finish();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps an open dialog from outliving its window.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }
}
