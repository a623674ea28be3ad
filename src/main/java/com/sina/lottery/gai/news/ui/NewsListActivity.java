/*
 * Shows news in tabs. It reads an optional tab id and title from the launching intent, sets up the
 * toolbar, pager and tab strip, then asks NewsMenuBiz for the menu. The loading view shows while
 * the request runs. onGetTabErr switches to the error view, and onGetTabSuc rebuilds the
 * fragments, refreshes the pager and strip, preselects the requested tab and shows the content.
 * Tapping the error area reloads the menu, and onDestroy cancels the request. In onCreate, views
 * are injected before init uses them, and init creates newsBiz before loadData calls it.
 */
package com.sina.lottery.gai.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.common.widget.PagerSlidingTabStrip;
import com.sina.lottery.gai.news.presenter.NewsMenuBiz;
import com.sina.lottery.gai.news.presenter.NewsMenuCallback;
import com.sina.lottery.gai.news.entity.NewsMenuEntity;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/newsList")
public class NewsListActivity extends BaseActivity implements NewsMenuCallback, View.OnClickListener {
    @ViewInject(R.id.left_button)
    private ImageView backButton;
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.tab_news_list)
    private PagerSlidingTabStrip tabStrip;
    @ViewInject(R.id.vp_news_list)
    private ViewPager viewPager;
    @ViewInject(R.id.iv_news_list_loading)
    private DotLoadingView loadingView;
    @ViewInject(R.id.fl_network_error)
    private FrameLayout errorLayout;

    private BaseFragmentPagerAdapter pagerAdapter;

    private NewsMenuBiz newsBiz;
    private String tabId, type, title;

    /**
     * init passes this list to the pager adapter, and onGetTabSuc clears and refills this same
     * instance in place before notifying the adapter and the tab strip.
     */
    private List<BaseFragment> fragments = new ArrayList<>();


    /**
     * Each extra is copied only when present, so an absent key leaves its field null.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("tabId")) {
                tabId = getIntent().getStringExtra("tabId");
            }
            if (getIntent().hasExtra("type")) {
                type = getIntent().getStringExtra("type");
            }
            if (getIntent().hasExtra("title")) {
                title = getIntent().getStringExtra("title");
            }
        }
    }

    private void init() {
        ViewMarginKt.setMarginTop(toolbar);

        backButton.setOnClickListener(this);
        // An empty or missing title falls back to a fixed default title string.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("热点解读");
        } else {
            titleView.setText(title);
        }
        errorLayout.setOnClickListener(this);

        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // The activity serves as both the context and the NewsMenuCallback, so menu results come
        // back to onGetTabErr, onGetTabSuc and onGetTabCancel.
        newsBiz = new NewsMenuBiz(this, this);

    }

    private void loadData() {
        // Loading is shown before the request, so a reload from the error view hides the error
        // layout first.
        showLoading();
        newsBiz.loadMenu();
    }

    private void showContent() {
        loadingView.setVisibility(View.GONE);
        tabStrip.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        tabStrip.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
        tabStrip.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Back finishes the screen. The error layout, whose listener is set in init, repeats the menu
     * request.
     */
    @Override
    public void exeClick(View v) {
        super.exeClick(v);
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.fl_network_error:
                loadData();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewMarginKt.setStatusBarStyle(this);
        setContentView(R.layout.activity_news_list);

        ViewInjectUtils.inject(this);

        getIntentData();

        init();

        loadData();
    }

    @Override
    public void onDestroy() {
        // cancelTask also calls onGetTabCancel, which is empty, so no view is touched during
        // teardown.
        if (newsBiz != null)newsBiz.cancelTask();
        super.onDestroy();
    }

    @Override
    public void onGetTabErr() {
        showError();
    }

    @Override
    public void onGetTabSuc(List<NewsMenuEntity> tabs) {
        // A null or empty list skips the rebuild but still reaches showContent below, leaving the
        // existing fragments and pager in place.
        if (tabs != null && tabs.size() > 0) {
            int position = -1;
            fragments.clear();
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i) != null) {
                    // Only tabs of type common produce a fragment and other types are skipped, so
                    // fragment indexes can trail tab indexes. For example, tabs [video, common A,
                    // common B] give fragments [A, B], and a tabId matching B yields position 1.
                    switch (tabs.get(i).getType()) {
                        case "common":
                            // Each fragment gets the tab's lid, title and children, and its
                            // refresh lock is then turned off explicitly.
                            NewsRecyclerFragmentV2 fragment = NewsRecyclerFragmentV2.newInstance(tabs.get(i).getLid(),
                                    tabs.get(i).getTitle(), tabs.get(i).getChildren(),
                                    true, 0, false);
                            fragment.setLockRefresh(false);
                            fragments.add(fragment);
                            break;
                    }
                    // position is an index into fragments. Only tabs that produce a fragment can
                    // be selected.
                    if (!TextUtils.isEmpty(tabId) && TextUtils.equals(tabId, tabs.get(i).getLid())
                            && "common".equals(tabs.get(i).getType())) {
                        position = fragments.size() - 1;
                    }
                }
            }
            pagerAdapter.notifyDataSetChanged();
            tabStrip.notifyDataSetChanged();

            // Position 0 is skipped, and -1 (no tabId, or no matching common tab) leaves the
            // current page unchanged. For example, a match at fragment 2 of 3 selects page 2.
            if (position > 0 && position < fragments.size()) {
                viewPager.setCurrentItem(position);
            }
        }
        showContent();
    }

    @Override
    public void onGetTabCancel() {

    }

}
