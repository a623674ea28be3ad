package com.sina.lottery.user.base;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.common.ui.BaseActivity;

/**
 * Base of the account screens. A screen sets its layout before super.onCreate (or in initView),
 * then initView runs; taps and focus changes of the views it listens to arrive at onClick and
 * onFocusChange. A presenter kept in presenter drops its requests when the screen closes.
 */
public class UserBaseActivity extends BaseActivity implements View.OnFocusChangeListener {
    protected CommonPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /** Colours the status bar, with dark icons when darkText. */
    public void configStatusBar(int colorRes, boolean darkText) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        getWindow().getDecorView().setSystemUiVisibility(darkText
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.cancelTask();
        }
        super.onDestroy();
    }
}
