/*
 * Shows a read-only list of match schedule entries that the caller passes in as a serializable
 * intent extra. A title bar with a back button closes the screen. onCreate binds the list to the
 * ListView once, through a MatchScheduleAdapter, and nothing refreshes it afterwards.
 */
package com.sina.lottery.gai.personal.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.pay.entity.MatchScheduleEntity;
import com.sina.lottery.gai.personal.adapter.MatchScheduleAdapter;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 赛事列表
 */
public class MatchScheduleDetailActivity extends BaseActivity {

    /**
     * Intent extra key that callers must use; its value is read as a List of MatchScheduleEntity.
     */
    public static final String MATCH_SCHEDULE_DATA = "key_match_schedule_data";

    /**
     * Starts empty, so the adapter still gets a list when the intent carries no such extra.
     */
    private List<MatchScheduleEntity> scheduleList = new ArrayList<>();

    private MatchScheduleAdapter adapter;

    @ViewInject(R.id.left_button)
    private ImageView backButton;

    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.match_schedule_list)
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_schedule_detail);
        // Must run after setContentView and before init, because init dereferences the injected
        // views.
        ViewInjectUtils.inject(this);
        init();
    }

    private void init() {

        if (getIntent() != null && getIntent().hasExtra(MATCH_SCHEDULE_DATA)) {
            // Replaces the empty default only when the extra is present.
            scheduleList = (List<MatchScheduleEntity>) getIntent().getSerializableExtra(MATCH_SCHEDULE_DATA);
        }

        backButton.setImageResource(R.drawable.icon_back);
        titleView.setText(getString(R.string.match_schedule_title));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new MatchScheduleAdapter(this, scheduleList);
        listView.setAdapter(adapter);
    }

}
