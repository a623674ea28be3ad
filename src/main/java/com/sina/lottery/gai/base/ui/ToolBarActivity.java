package com.sina.lottery.gai.base.ui;

import android.view.View;

import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.sports.R;

/**
 * A screen whose layout has a title bar (id toolbar) under a see-through status bar: once the
 * content is set, the bar is moved down by the status bar's height.
 */
public class ToolBarActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && toolbar.getParent() instanceof View) {
            ViewMarginKt.setMarginTop(toolbar);
        }
    }
}
