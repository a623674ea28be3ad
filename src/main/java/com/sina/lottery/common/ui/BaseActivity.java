package com.sina.lottery.common.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.common.R;
import com.sina.lottery.common.announcement.AnnouncementManager;

/**
 * Base of the app's screens: adapted screen density, the signed-in user (userService), requests
 * whose answers come back as success / mistake (a refused token signs the user out and offers
 * the login page), taps routed to exeClick, and the "please log in" dialog.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {

    /**
     * Told what the user chose in the login dialog.
     */
    public interface LoginDialogClickListener {
        /** The dialog was closed without choosing. */
        void onLoginDialogCancel();

        void onLoginClick();

        void onCancelClick();
    }

    protected IUserService userService = Router.getUserService();
    private RequestHelper requestHelper;
    private CommonDialog loginDialog;
    private ProgressDialog progressDialog;
    private LoginDialogClickListener loginDialogClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetDensity();
    }

    /**
     * Applies the app's screen adaptation; a screen that keeps the system density overrides this.
     */
    public void resetDensity() {
        DensityUtils.adaptDensity(this);
    }

    @Override
    protected void onDestroy() {
        if (requestHelper != null) {
            requestHelper.cancel();
        }
        hiddenLoginDialog();
        hideProgress();
        super.onDestroy();
    }

    /**
     * A new request whose answer comes to success / mistake with its request code; the requests
     * are dropped when the screen is destroyed.
     */
    public RequestHelper.Builder getNewTaskBuilder() {
        if (requestHelper == null) {
            requestHelper = new RequestHelper(this);
        }
        return requestHelper.newRequest();
    }

    @Override
    public void resultDataSuccess(int requestCode, String response) {
        if (!isFinishing()) {
            success(requestCode, response);
        }
    }

    @Override
    public void resultDataMistake(int requestCode, RequestError error, String response) {
        if (isFinishing()) {
            return;
        }
        if (error == RequestError.JWT_INVALID && userService != null && userService.isLogin()) {
            userService.logout(this);
            showLoginDialog();
        }
        mistake(requestCode, error, response);
    }

    /**
     * Loads the page again; screens that can reload override this.
     */
    public void refreshPage() {
    }

    public void success(int requestCode, String response) {
    }

    public void mistake(int requestCode, RequestError error, String message) {
    }

    @Override
    public void onClick(View v) {
        exeClick(v);
    }

    /**
     * Handles a tap on a view whose click listener is this screen.
     */
    public void exeClick(View view) {
    }

    /**
     * Reads the intent's extras; true means a required one is missing (the screen then calls
     * paramException).
     */
    public boolean getIntentDataAndNecessaryParameterCheck() {
        return getIntent() == null;
    }

    /**
     * Tells the user the screen was opened without what it needs, and closes it.
     */
    public void paramException() {
        ToastUtils2.showRes(this, R.string.base_param_error);
        finish();
    }

    /**
     * Shows the blocking progress dialog with the text (an empty text keeps the previous one).
     */
    public void showProgress(String text) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (text != null && !text.isEmpty()) {
            progressDialog.setMessage(text);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets a title bar's text, and makes its back button close the activity.
     */
    public void setToolBar(final Activity activity, View backButton, TextView titleView, String titleText) {
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    /** Shows the server's current notice over this screen, when there is one to show. */
    public void showAnnouncementDialog() {
        AnnouncementManager.getInstance().checkAnnouncement(this, false);
    }

    public String getClassName() {
        return getClass().getSimpleName();
    }

    public void setLoginDialogClickListener(LoginDialogClickListener listener) {
        this.loginDialogClickListener = listener;
    }

    public void showLoginDialog() {
        showLoginDialog(null);
    }

    /**
     * Asks the user to log in, with the message given (or the default one); "log in" opens the
     * login page.
     */
    public void showLoginDialog(String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        hiddenLoginDialog();
        loginDialog = new CommonDialog.Builder(this)
                .setMessage(message != null ? message : getString(R.string.base_login_dialog_message))
                .setPositiveText(R.string.base_login_dialog_login)
                .setNegativeText(R.string.base_login_dialog_cancel)
                .setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        Router.toLogin();
                        if (loginDialogClickListener != null) {
                            loginDialogClickListener.onLoginClick();
                        }
                    }
                })
                .setOnCancelListener(new CommonDialog.OnCancelListener() {
                    @Override
                    public void onClick() {
                        if (loginDialogClickListener != null) {
                            loginDialogClickListener.onCancelClick();
                        }
                    }
                })
                .build();
        loginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loginDialogClickListener != null) {
                    loginDialogClickListener.onLoginDialogCancel();
                }
            }
        });
        loginDialog.show();
    }

    public void hiddenLoginDialog() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        loginDialog = null;
    }
}
