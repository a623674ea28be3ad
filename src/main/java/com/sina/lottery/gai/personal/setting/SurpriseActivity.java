/*
 * Debug screen that opens any typed URL in the in-app web page or any typed path through the
 * router, plus a fixed shortcut to the match ranking route. onCreate sets the layout and records a
 * tracking event, then initView finds the views and calls initListener, which attaches one
 * anonymous listener to each button. Input is trimmed, and empty input shows a tip instead of
 * navigating. The activity-level onClick is empty because no view registers this activity as its
 * listener.
 */
package com.sina.lottery.gai.personal.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder;
import com.sina.lottery.sports.R;

/**
 * 调试工具：打开任意 H5 页面或 openRoute 路由
 */

public class SurpriseActivity extends BaseActivity implements View.OnClickListener{

    private EditText goWebViewInput;
    private EditText goRouteInput;
    private Button goWebViewButton;
    private Button goRouteButton;
    private Button goMatchRankingButton;

    /**
     * Opens with the menu shown and a fixed title. The URL is passed through without any check on
     * its form.
     */
    public void goH5(String url) {

        new WebPageIntentBuilder(this).url(url).showMenu(true).title("H5 页面").execute();
    }

    private void openRoute(String route) {
        Router.open(route);
    }

    private void initListener() {
        goWebViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = goWebViewInput.getText().toString().trim();
                if (!TextUtils.isEmpty(url)) {
                    goH5(url);
                } else {
                    ToastUtils2.showTip(SurpriseActivity.this, "请输入url");
                }

            }
        });
        goRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String route = goRouteInput.getText().toString().trim();
                if (!TextUtils.isEmpty(route)) {
                    openRoute(route);
                } else {
                    ToastUtils2.showTip(SurpriseActivity.this, "请输入openRoute");
                }
            }
        });
        goMatchRankingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed route, so this button needs no input.
                openRoute("/match/dcRanking");
            }
        });

    }

    private void initView() {
        ImageView backIcon = (ImageView) findViewById(R.id.left_button);
        TextView titleView = (TextView) findViewById(androidx.media.R.id.title);
        backIcon.setImageResource(R.drawable.icon_back);
        titleView.setText(getString(R.string.surprise_activity_title));
        goWebViewInput = (EditText) findViewById(R.id.etGoWebView);
        goRouteInput = (EditText) findViewById(R.id.etGoRoute);
        goWebViewButton = (Button) findViewById(R.id.btnGoWebView);
        goRouteButton = (Button) findViewById(R.id.btnGoRoute);
        goMatchRankingButton = (Button) findViewById(R.id.btnGoMatchRanking);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initListener must run after the findViewById calls above, because it dereferences the
        // button fields.
        initListener();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surprise);
        // The event is logged on every creation, including recreation after a configuration
        // change.
        EventTracker.onEvent(this, "setting_about_suprise");
        initView();
    }

    @Override
    public void onClick(View v) {

    }
}
