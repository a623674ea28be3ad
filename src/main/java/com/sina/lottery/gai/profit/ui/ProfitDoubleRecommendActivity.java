package com.sina.lottery.gai.profit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.sports.R;

/**
 * A static page with a back button and a fixed title. It reads KEY_FROM to learn which screen
 * opened it, and on back it logs an event chosen by that source and then finishes.
 */
public class ProfitDoubleRecommendActivity extends BaseActivity {

    /**
     * Holds the opener's class name from KEY_FROM, or null when the extra is missing.
     */
    private String sourceKey;
    public static final String KEY_FROM = "key_from";
    @ViewInject(R.id.left_button)
    private ImageView backButton;
    @ViewInject(R.id.title)
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_double_recommend);
        // Runs after setContentView so the annotated ids can be found in the inflated layout
        // before the fields are used below.
        ViewInjectUtils.inject(this);
        if (getIntent() != null && getIntent().hasExtra(KEY_FROM)) {
            sourceKey = getIntent().getStringExtra(KEY_FROM);
        }
        backButton.setImageResource(R.drawable.icon_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.equals accepts a null source; an unknown or missing source logs
                // nothing, but the screen still finishes.
                if (TextUtils.equals(sourceKey, ProfitDoubleDetailActivity.class.getName())) {
                    EventTracker.onEvent(ProfitDoubleRecommendActivity.this, "homepage_fb_detail_notepage_return");
                } else if (TextUtils.equals(sourceKey, ProfitListActivity.class.getName())) {
                    EventTracker.onEvent(ProfitDoubleRecommendActivity.this, "homepage_fb_notepage_return");
                }
                finish();
            }
        });
        titleText.setText(R.string.profit_double_detail_recommend);
    }
}
