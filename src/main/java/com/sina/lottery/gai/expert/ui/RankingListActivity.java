/*
 * Hosts two expert ranking pages, football and basketball, in a ViewPager linked to a TabLayout.
 * onCreate reads the "source", "sportType" and "tabId" extras, keeping the tab id only for the
 * sport it names. It then sets up the views and asks RankingListPresenter2 to load the tab data.
 * The activity implements the ExpertRankingView callbacks. showContent builds one
 * SubRankingFragment per sport with the stored tab id, binds the pager, and opens the page chosen
 * by sportType. Tapping the network-error view requests the tabs again.
 */
package com.sina.lottery.gai.expert.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.gai.expert.entity.RankingListTab;
import com.sina.lottery.gai.expert.handle.RankingListPresenter2;
import com.sina.lottery.gai.expert.view.ExpertRankingView;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/qt/rankingList")
public class RankingListActivity extends BaseActivity implements View.OnClickListener, ExpertRankingView {

    @ViewInject(R.id.flToolBar)
    FrameLayout toolBar;

    public static final String SOURCE = "source";
    public String source;

    private RankingListPresenter2 presenter;

    @ViewInject(R.id.btn_back)
    private ImageView backButton;

    @ViewInject(R.id.tab_ranking_list)
    private TabLayout rankingTabs;

    @ViewInject(R.id.fl_network_error)
    private FrameLayout networkErrorView;

    @ViewInject(R.id.vp_ranking_list)
    private ViewPager viewPager;

    @ViewInject(R.id.ranking_list_loading)
    private DotLoadingView loadingView;

    /**
     * Set only from the intent; any value other than "football" or "nba" leaves the default page
     * and both tab ids unset.
     */
    private String sportType;
    private String footballTabId;
    private String basketballTabId;

    private BaseFragmentPagerAdapter pagerAdapter;

    private List<BaseFragment> fragments = new ArrayList<>();

    private List<String> tabTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewMarginKt.setStatusBarStyle(this);
        setContentView(R.layout.activity_ranking_list);
        ViewInjectUtils.inject(this);
        if (getIntent() != null) {
            if (getIntent().hasExtra(SOURCE)) {
                source = getIntent().getStringExtra(SOURCE);
            }
            if (getIntent().hasExtra("sportType")) {
                sportType = getIntent().getStringExtra("sportType");
                // The emptiness check also covers null, which a String switch could not handle.
                if (!TextUtils.isEmpty(sportType)) {
                    switch (sportType) {
                        case "football":
                            if (getIntent().hasExtra("tabId")) {
                                footballTabId = getIntent().getStringExtra("tabId");
                            }
                            //初始化对应的itabId
                            break;
                        case "nba":
                            //初始化对应的itabId
                            if (getIntent().hasExtra("tabId")) {
                                basketballTabId = getIntent().getStringExtra("tabId");
                            }
                            break;
                    }
                }
            }
        }
        // Must run after view injection and before the presenter is created, because the
        // presenter's callbacks use the injected views.
        init();
        presenter = new RankingListPresenter2(this, this);
        presenter.loadTabs();
    }

    /**
     * Indices 0 and 1 rely on initFragments adding football before basketball.
     */
    private void selectDefaultTab() {
        if (!TextUtils.isEmpty(sportType)) {

            if (TextUtils.equals(sportType, "football")) {
                viewPager.setCurrentItem(0);
            } else if (TextUtils.equals(sportType, "nba")) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    private void init() {
        ViewMarginKt.setMarginTop(toolBar);

        backButton.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        networkErrorView.setOnClickListener(this);
        // Placeholder tabs shown before data arrives; setupWithViewPager in showContent replaces
        // them with tabs taken from the pager adapter.
        rankingTabs.addTab(rankingTabs.newTab().setText(R.string.football));
        rankingTabs.addTab(rankingTabs.newTab().setText(R.string.basketball));
    }

    /**
     * Appends to fragments without clearing it first; the order fixes the pager positions.
     */
    public void initFragments(RankingListTab rankingListTab) {
        BaseFragment footballFragment = SubRankingFragment.newInstance(rankingListTab.getFootball(), footballTabId);
        footballFragment.setTitle(R.string.football);
        fragments.add(footballFragment);
        BaseFragment basketBallFragment = SubRankingFragment.newInstance(rankingListTab.getBasketball(), basketballTabId);
        basketBallFragment.setTitle(R.string.basketball);
        fragments.add(basketBallFragment);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.fl_network_error:
                presenter.loadTabs();//重新请求tab数据
                break;
            default:
                break;
        }
    }

    /**
     * Only hides the loading indicator; the error view and pager are left as they are.
     */
    public void showEmpty() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        networkErrorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        networkErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    @Override
    public void showContent(RankingListTab rankingListTab) {
        networkErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        initFragments(rankingListTab);
        // Built only after the tab data arrives, since each fragment needs its part of
        // rankingListTab.
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        rankingTabs.setupWithViewPager(viewPager);
        // Runs before the listener is attached, so the initial page selection is not logged as a
        // tab click.
        selectDefaultTab();
        rankingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Guards the lookup so that a tab position without a matching entry in tabTitles
                // logs nothing.
                if (position < tabTitles.size()) {
                    EventTracker.onEvent(RankingListActivity.this, "rankinglist_tab_click", "title", tabTitles.get(position));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
