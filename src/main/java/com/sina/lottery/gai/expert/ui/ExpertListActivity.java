/*
 * Hosts a tabbed list of experts. onCreate reads the tabId and source extras, injects the views
 * and has ExpertListActivityPresenter load the tabs; the presenter then drives the screen through
 * showLoading, showError, showEmpty or showContent, each of which leaves only one of the loading,
 * error, empty and content views visible. showContent turns each tab into an ExpertListFragment,
 * binds the fragments to the ViewPager and tab strip, and opens the tab whose id matches the
 * extra. The public source field is read by the fragments to build the path passed to the expert
 * detail screen.
 */
package com.sina.lottery.gai.expert.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.share.ShareHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.common.widget.PagerSlidingTabStrip;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.expert.adapter.ExpertListPagerAdapter;
import com.sina.lottery.gai.expert.entity.ItemExpertListTab;
import com.sina.lottery.gai.expert.handle.ExpertListActivityPresenter;
import com.sina.lottery.gai.mvp.view.ExpertListStateView;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/qt/expertList")
public class ExpertListActivity extends BaseActivity implements ExpertListStateView, View.OnClickListener {
    public static final String SOURCE = "source";
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.left_button)
    private ImageView leftButton;
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.expert_list_loading)
    private DotLoadingView loadingView;
    @ViewInject(R.id.fl_network_error)
    private FrameLayout networkErrorView;
    @ViewInject(R.id.empty_root_view)
    private FrameLayout emptyView;
    @ViewInject(R.id.expert_list_content)
    private LinearLayout contentView;
    @ViewInject(R.id.tab_expert_list)
    private PagerSlidingTabStrip tabStrip;
    @ViewInject(R.id.vp_expert_list)
    private ViewPager viewPager;

    @ViewInject(R.id.right_button)
    private ImageView rightButton;
    private ExpertListActivityPresenter presenter;
    private String tabId;
    private ExpertListPagerAdapter pagerAdapter;
    /**
     * fragments and titles are filled side by side, one entry per tab in the same order, and
     * handed together to the pager adapter.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    public String source;

    private void init() {
        ViewMarginKt.setMarginTop(toolbar);
        setToolBar(this, leftButton, titleView, getString(R.string.expert_list_title));
        networkErrorView.setOnClickListener(this);
    }

    public void initFragments(List<ItemExpertListTab> tabs) {
        // A null list adds nothing, which leaves the pager with whatever the two lists already
        // hold.
        if (tabs == null) {
            return;
        }
        for (ItemExpertListTab itemExpertListTab :
                tabs) {
            titles.add(itemExpertListTab.getTitle());

            BaseFragment expertListFragment = ExpertListFragment.newInstance(itemExpertListTab.getUrl(), itemExpertListTab.getTabId());
            expertListFragment.setTitle(itemExpertListTab.getTitle());
            fragments.add(expertListFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewMarginKt.setStatusBarStyle(this);
        setContentView(R.layout.activity_expert_list);
        if (getIntent() != null) {
            if (getIntent().hasExtra("tabId")) {
                tabId = getIntent().getStringExtra("tabId");
            }
            if (getIntent().hasExtra(SOURCE)) {
                source = getIntent().getStringExtra(SOURCE);
            }
        }
        // Injection runs after setContentView so the annotated fields resolve against the inflated
        // layout, and before init, which uses toolbar, leftButton, titleView and networkErrorView.
        ViewInjectUtils.inject(this);
        init();
        // The presenter is created after init so that its first state callback finds the views
        // ready.
        presenter = new ExpertListActivityPresenter(this, this);
        presenter.load();
    }

    @Override
    public void showLoading() {
        contentView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    @Override
    public void showError() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
        // The share button is hidden only in the error state; the empty and content states show
        // it.
        rightButton.setVisibility(View.GONE);
    }

    /**
     * Returns the index of the first tab whose id equals tabId, skipping null tabs and tabs with
     * no id; an empty tabId, a null or empty list, or no match gives 0. For example, tabId "b"
     * with tabs [a, null, b] returns 2.
     */
    public int matchIndex(String tabId, List<ItemExpertListTab> items) {
        if (!TextUtils.isEmpty(tabId) && items != null && items.size() > 0) {
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index) != null && !TextUtils.isEmpty(items.get(index).getTabId())) {
                    if (TextUtils.equals(tabId, items.get(index).getTabId())) {
                        return index;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void showEmpty() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent(List<ItemExpertListTab> items) {
        loadingView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        initFragments(items);
        pagerAdapter = new ExpertListPagerAdapter(this, getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        // The page is selected before the tab strip is bound, so the strip picks up the chosen
        // page.
        viewPager.setCurrentItem(matchIndex(tabId, items));
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_network_error) {
            // Tapping the error view retries the whole tab load.
            presenter.load();
        } else if (id == R.id.left_button) {
            finish();
        } else if (id == R.id.right_button) {
            ShareHelper shareHelper = new ShareHelper();
            // The share text is the share_default_mark template filled with the expert-list share
            // title, and the shared link is the fixed expert-list share page.
            String shareString = String.format(getResources().getString(R.string.share_default_mark), getString(R.string.expert_list_share_title));
            shareHelper.share(this, shareString, "", ShopApiUrls.AgreementUrls.EXPERT_LIST_SHARE, "", 15, null);
        }

    }
}
