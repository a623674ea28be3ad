/*
 * Shows the about screen with the app version, a registration-number link that opens a web page,
 * and a back button. Quick taps on the icon, name or version label are counted. The sixth tap in a
 * run, with each tap under 500 ms after the previous one, opens a password dialog, and a matching
 * entry starts SurpriseActivity. lastClickTime and clickCount hold the tap state, and both are
 * reset when the dialog opens. onCreate injects the views before setupViews, which relies on the
 * injected fields.
 */
package com.sina.lottery.gai.personal.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder;
import com.sina.lottery.sports.R;

public class AboutApplicationActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.app_icon)
    private ImageView appIconView;

    @ViewInject(R.id.app_name)
    private TextView appNameView;

    @ViewInject(R.id.app_version_name)
    private TextView versionView;

    @ViewInject(R.id.left_button)
    private ImageView backButton;

    @ViewInject(androidx.media.R.id.title)
    private TextView titleView;

    @ViewInject(R.id.tvRegisterNo)
    TextView registerNoView;

    /**
     * Zero means no run is in progress; any other value is the elapsedRealtime of the last counted
     * tap.
     */
    private long lastClickTime;
    private int clickCount;
    /**
     * Number of quick taps in a row that opens the password dialog.
     */
    private final int clickTarget = 6;

    private void setupViews() {
        ViewMarginKt.setMarginTop(findViewById(R.id.toolbar));
        appIconView.setOnClickListener(this);
        appNameView.setOnClickListener(this);
        versionView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        versionView.setText("V " + BaseApplication.versionName);
        titleView.setText(getString(R.string.setting_about_application));
        registerNoView.setOnClickListener(this);
    }

    /**
     * Compares the lowercased input with a fixed keyword. Empty or non-matching input does nothing
     * and gives no feedback.
     */
    public void jump(String string) {
        if (string.isEmpty()) return;
        if (string.toLowerCase().equals("xp")) {
            Intent intent = new Intent();
            intent.setClass(this, SurpriseActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.app_icon:
            case R.id.app_name:
            case R.id.app_version_name:
                // 间隔不足 500ms 的连续点击累计到 6 次时弹出密码框
                long currentTime = SystemClock.elapsedRealtime();
                // Worked example: a tap at 1000 ms with lastClickTime 0 gives count 1. Taps at
                // 1300, 1700, 2100, 2500 and 2900 each come under 500 ms after the previous one
                // and raise the count to 6, which opens the dialog. A tap at 3500 after one at
                // 2900 would instead restart the count at 1.
                if (lastClickTime == 0 || currentTime - lastClickTime < 500) {
                    clickCount++;
                } else {
                    clickCount = 1;
                }
                if (clickCount == clickTarget) {
                    clickCount = 0;
                    lastClickTime = 0;
                    submitPassword();
                } else {
                    // The timestamp is refreshed only while a run continues. The dialog branch
                    // leaves it at 0, so the next tap starts a fresh run through the zero check.
                    lastClickTime = SystemClock.elapsedRealtime();
                }
                break;
            case R.id.tvRegisterNo:
                new WebPageIntentBuilder(this).url("https://beian.miit.gov.cn/").execute();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewMarginKt.setStatusBarStyle(this);
        setContentView(R.layout.activity_about_app);
        // Injection must come before setupViews, which dereferences the injected views.
        ViewInjectUtils.inject(this);
        setupViews();
    }

    public void submitPassword() {
        EditText passwordInput = new EditText(this);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        AlertDialog dialog = alertDialog.setView(passwordInput)
                .setTitle("请输入密码")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The input is trimmed before the check, so surrounding spaces do not
                        // matter.
                        String password = passwordInput.getText().toString().trim();
                        jump(password);
                    }
                }).show();
        // Touching outside the dialog does not dismiss it, so the user leaves through its buttons.
        dialog.setCanceledOnTouchOutside(false);
    }

}
