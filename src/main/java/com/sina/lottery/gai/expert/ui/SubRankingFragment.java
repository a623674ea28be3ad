/*
 * Builds a ViewPager of RankingListFragment pages, one for each ranking tab passed in the
 * arguments, linked to a sliding tab strip. It opens on the page whose type equals the given
 * sub-tab id, or on the first page if none matches. With no tabs it shows the network-error frame
 * instead. The views must be found before initData runs, because showContent and showError change
 * their visibility.
 */
package com.sina.lottery.gai.expert.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.common.widget.PagerSlidingTabStrip;
import com.sina.lottery.gai.expert.entity.ItemRankingListTab;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

public class SubRankingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached so the layout, arguments and pages are set up once per fragment instance.
     */
    private View rootView;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private FrameLayout errorView;

    private List<ItemRankingListTab> tabs;
    private String subTabId;
    /**
     * Filled once by showContent and handed to the pager adapter as its page list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private Group contentGroup;

    private void initData() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // These keys match the ones written by newInstance.
            tabs = bundle.getParcelableArrayList("key_sub_ranking_tab");
            subTabId = bundle.getString("sub_tab_id");
        }
        // Missing arguments, a null list and an empty list all lead to the error frame.
        if (tabs != null && tabs.size() > 0) {
            showContent();
        } else {
            showError();
        }
    }

    private void initView() {
        errorView.setOnClickListener(this);
    }

    public static SubRankingFragment newInstance(ArrayList<ItemRankingListTab> tabs, String subTabId) {
        SubRankingFragment fragment = new SubRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_sub_ranking_tab", tabs);
        bundle.putString("sub_tab_id", subTabId);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void showContent() {
        errorView.setVisibility(View.GONE);
        contentGroup.setVisibility(View.VISIBLE);
        for (ItemRankingListTab itemRankingListTab : tabs) {
            // Each page receives that tab's items as its own sub-tab list, which
            // RankingListFragment turns into its row of sub-tabs.
            BaseFragment baseFragment = RankingListFragment.newInstance(itemRankingListTab.getItems());
            baseFragment.setTitle(itemRankingListTab.getTitle());
            fragments.add(baseFragment);
        }
        if (fragments.size() > 0) {
            // The pages are nested in this fragment, so they are managed by the child fragment
            // manager.
            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            tabStrip.setViewPager(viewPager);
            // The strip is linked before the current item is set, so the strip shows the chosen
            // page. The index is 0 when subTabId matches no tab.
            viewPager.setCurrentItem(indexOfTab(subTabId, tabs));
        } else {
            showError();
        }
    }

    private void showError() {
        errorView.setVisibility(View.VISIBLE);
        contentGroup.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with no parent. The cached view is returned on later calls, so the setup
            // below runs once.
            rootView = getLayoutInflater().inflate(R.layout.fragment_sub_ranking, null);
            tabStrip = rootView.findViewById(R.id.tab_ranking);
            viewPager = rootView.findViewById(R.id.vp_ranking);
            errorView = rootView.findViewById(R.id.fl_network_error);
            contentGroup = rootView.findViewById(R.id.sub_ranking_container);
            // Must follow the lookups above, since it changes the visibility of errorView and
            // contentGroup.
            initData();
            initView();
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 根据传入的 id，查找标签所在的位置
     */
    public int indexOfTab(String subTabId, List<ItemRankingListTab> tabs) {
        // Null entries and tabs with an empty type are skipped. For id "b" and types [empty, "a",
        // "b"] the result is 2. An empty id, an empty list or no match gives 0.
        if (!TextUtils.isEmpty(subTabId) && tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i) == null || TextUtils.isEmpty(tabs.get(i).getType())) {
                    continue;
                }
                if (TextUtils.equals(subTabId, tabs.get(i).getType())) {
                    return i;
                }
            }
        }
        return 0;
    }
}
