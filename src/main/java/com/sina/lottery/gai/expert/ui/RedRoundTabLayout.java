/*
 * A TabLayout whose tabs use a custom rounded layout and restyle themselves on selection: white
 * text on a red shape when selected, grey text on the page background otherwise. Each constructor
 * installs the listener, and setTitle adds one styled tab per string.
 */
package com.sina.lottery.gai.expert.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

public class RedRoundTabLayout extends TabLayout {
    private List<String> titles;
    public RedRoundTabLayout(Context context) {
        super(context);
        setupTabListener();
    }

    public RedRoundTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTabListener();
    }

    public RedRoundTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTabListener();
    }

    private void setupTabListener() {
        titles = new ArrayList<>();
        // Registered at construction, so it styles every tab added later, including those from
        // setTitle.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Tabs without a custom view are skipped, since the styling works on the TextView
                // inside that layout.
                if (tab != null && tab.getCustomView() != null){
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_item_red_round_tab);
                    tvTitle.setTextColor(Color.WHITE);
                    tvTitle.setBackgroundResource(R.drawable.shape_red_selected_tab);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tab != null && tab.getCustomView() != null){
                    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_item_red_round_tab);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_size_c));
                    tvTitle.setBackgroundResource(R.color.page_bg);
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    /**
     * 根据传入的字符串列表标题，设置标题
     */
    public void setTitle(List<String> titles) {
        // Adds tabs and keeps existing ones, so calling it twice lists every title twice.
        this.titles = titles;
        for (String title : this.titles) {
            Tab tab = newTab();
            // The custom view is set before addTab. This lets the listener style the first tab,
            // which TabLayout selects when it is added to an empty layout.
            tab.setCustomView(R.layout.item_red_round_tab);
            if (tab.getCustomView() != null){
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_item_red_round_tab);
                tvTitle.setText(title);
            }
            addTab(tab);
        }
    }
}
