/*
 * Hosts the match homepage: a tab bar over a swipeable pager whose pages are MatchFragment lists
 * for football and basketball. The first onCreateView binds the views, registers a refresh
 * broadcast, and asks IntelligentTabHandler for the tab list. Its success callback builds pages
 * from the returned entities; an empty result or a failure falls back to two fixed default pages.
 * A sticky MatchTabEventMessage stores the sport to show; the pager jumps to it at once if pages
 * exist, otherwise when they are built. The event bus is registered in onActivityCreated and, with
 * the broadcast, unregistered in onDestroy.
 */
package com.sina.lottery.match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.event.MatchTabEventMessage;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.common.ui.TabCustomizer;
import com.sina.lottery.match.entity.MatchTabEntity;
import com.sina.lottery.match.handle.IntelligentTabHandler;
import com.sina.lottery.match.handle.IntelligentTabCallback;
import com.sina.lottery.match.handle.TabRefreshListener;
import com.sina.lottery.match.ui.MatchFragment;
import com.sina.lottery.match.ui.MatchSettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route(path = "/match/matchHomepage")
public class MatchHomepageFragment extends BaseFragment implements View.OnClickListener, IntelligentTabCallback, TabRefreshListener {

    /**
     * Kept across view recreations, so inflating and the one-time setup in onCreateView run once
     * per fragment instance.
     */
    private View rootView;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private BaseFragmentPagerAdapter pagerAdapter;

    /**
     * Pages in tab order, so a list index equals both the ViewPager position and the TabLayout
     * position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Child fragment manager; if it stays null, no adapter is ever created and the pager stays
     * empty.
     */
    private FragmentManager fragmentManager;

    private ImageView ivFliter;
    private DotLoadingView loadingView;

    /**
     * Tab id from the latest sticky tab message, compared with each page's tab id to choose the
     * page.
     */
    private String selectedSports;

    private boolean IsOtherTabSelected = false;

    /**
     * Follows the selected tab and tells the settings screen whether to open in football mode.
     */
    boolean isFootball = true;
    /**
     * Either "-1" when no user is logged in, or the stored preference value, with an empty string
     * when unset.
     */
    private String vipStates;

    /**
     * Reselecting the match tab on the main screen refreshes the current list, as the refresh
     * button does.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the filter view so the id check in onClick succeeds and the current page's
            // list refreshes.
            onClick(ivFliter);
        }
    };

    private void initView() {

        ConstraintLayout tabsContainer = rootView.findViewById(R.id.tabs_container);

        ViewMarginKt.addStatusBarTopMargin(tabsContainer, 0f); // 动态添加顶部间距

        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.vp_match_dc);
        ivFliter = rootView.findViewById(R.id.ivFilter);
        rootView.findViewById(R.id.ivSwitch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchSettingActivity.startSelf(getContext(), isFootball);
            }
        });
        loadingView = rootView.findViewById(R.id.loading_progress);
        ivFliter.setOnClickListener(this);
        // Registered once per instance, because initView runs only on the first onCreateView;
        // onDestroy unregisters it.
        BroadcastHelper.getRegisterBuilder()
                .addAction("com.sina.lottery.gai_refresh_match_list")
                .setReceiver(refreshReceiver)
                .register();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 更新Tab样式
                TabCustomizer.INSTANCE.updateTabStyle(true, tab, pagerAdapter, requireContext());
                int p = tab.getPosition();

                // Keeps isFootball in step with the tab the user is on, so the switch button opens
                // the matching settings.
                updateSportFlag(p);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 调用子Fragment的滚动到顶部方法
                for (BaseFragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.scrollToTopAndRefreshPage();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 更新Tab样式
                TabCustomizer.INSTANCE.updateTabStyle(false, tab, pagerAdapter, requireContext());
            }
        });
    }

    /**
     * Fallback page set: football then basketball, titled from string resources, with the same
     * adapter and selection steps as setupTabsFromEntities.
     */
    private void addDefaultTabs() {
        BaseFragment footballFragment = MatchFragment.newInstance(true);
        footballFragment.setTabId("football");
        footballFragment.setTitle(getResources().getString(R.string.football));
        fragments.add(footballFragment);
        BaseFragment basketballFragment = MatchFragment.newInstance(false);
        basketballFragment.setTabId("nba");
        basketballFragment.setTitle(getResources().getString(R.string.basketball));
        fragments.add(basketballFragment);
        if (fragmentManager != null) {
            pagerAdapter = new BaseFragmentPagerAdapter(fragmentManager, 1, fragments);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);


            TabCustomizer.INSTANCE.initCustomTabs(tabLayout, pagerAdapter, requireContext());
            // Applies a sport that arrived before the pages existed; with no match, the pager
            // stays on its first page.
            if (!IsOtherTabSelected && !TextUtils.isEmpty(selectedSports)) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (selectedSports.equals(fragments.get(i).getTabId())) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Example: pages [football, nba] and position 1 give tab id "nba", so isFootball becomes
     * false.
     */
    private void updateSportFlag(int p) {
        Logger.debug("sjp", "getCurrentIsFootball" + p);
        if (TextUtils.equals(fragments.get(p).getTabId(), "football")) {
            isFootball = true;
        } else {
            isFootball = false;
        }
    }

    @Autowired(name = "/user/userService")
    public IUserService userService;

    /**
     * Depends on userService, which Router injects in onCreate before onCreateView calls this.
     */
    private void loadVipStates() {
        if(userService!=null && userService.isLogin()){
            vipStates = (String) PreferenceUtils.get(BaseApplication.appContext ,"xp_vip" ,"KEY_XP_VIP_STATES" ,"");
        }else{
            vipStates = "-1";
        }
    }

    private void initData() {
        Logger.info("csy", "init Data");
        // Pages are built later in getTabsSuccess or getTabsFailed; this fragment is passed in as
        // the callback.
        new IntelligentTabHandler(getContext(), this).loadTabs();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivFilter) {
            int currentItem = viewPager.getCurrentItem();
            // Guards an empty pager: with no pages the current item is 0, 0 >= 0 holds, and
            // nothing happens.
            if (currentItem < 0 || currentItem >= fragments.size()) {
                return;
            }
            BaseFragment fragment = fragments.get(currentItem);
            if (fragment instanceof MatchFragment) {
                MatchFragment listFragment = (MatchFragment) fragment;
                // Only MatchFragment pages support a list refresh; other page types are ignored.
                listFragment.refreshCurrentList();
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_match_dc, container, false);
            if (getActivity() != null && isAdded()) {
                // Left null when the fragment is not attached, which skips adapter setup in both
                // tab builders.
                fragmentManager = getChildFragmentManager();
            }
            // Ensure the activity is created and fragment is attached

            initView();
            initData();
            EventTracker.onEvent(BaseApplication.appContext, "matchList_AIRate_show");
            loadVipStates();
        }
        return rootView;
    }


    @Override
    public void userVisibleHintChanged() {
        super.userVisibleHintChanged();
    }

    @Override
    public void scrollToTopAndRefreshPage() {
        super.scrollToTopAndRefreshPage();
        // Skips refreshing child pages while the parent container is hidden.
        if (isParentHidden()) return;
        //依次调用子Fragment的刷新方法
        for (BaseFragment fragment : fragments) {
            if (fragment != null) {
                fragment.scrollToTopAndRefreshPage();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering makes EventBus deliver any pending sticky MatchTabEventMessage to
        // setCurrentTab right away.
        EventBusHelper.register(this);

        setUserVisibleHint(getUserVisibleHint());

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void setCurrentTab(MatchTabEventMessage matchTabEventMessage) {
        if (matchTabEventMessage != null) {
            selectedSports = matchTabEventMessage.getSports();
            // While IsOtherTabSelected is false, the page matching the sport is selected here if
            // the tabs are already built. Otherwise the saved sport is applied when they are built.
            if (!IsOtherTabSelected && !TextUtils.isEmpty(selectedSports)) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (selectedSports.equals(fragments.get(i).getTabId())) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
            // Removing the sticky event consumes it, so a later registration does not jump to this
            // sport again.
            EventBusHelper.getDefault().removeStickyEvent(matchTabEventMessage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if ((fragments != null) && (fragments.size() > 0)) {
            for (BaseFragment fragment : fragments) {
                // Children get both calls, so the parent-hidden state read by isParentHidden stays
                // current.
                fragment.onParentHiddenChanged(hidden);
                fragment.onHiddenChanged(hidden);
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Autowired userService before any view or data setup reads it.
        Router.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onActivityCreated and initView.
        EventBusHelper.getDefault().unregister(this);
        BroadcastHelper.unregisterBroadcast(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Called by a MatchFragment page that has this fragment as its listener; shows the
        // refresh-filter icon.
        ivFliter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReset() {
        // INVISIBLE, not GONE, so the icon keeps its space in the tab bar layout.
        ivFliter.setVisibility(View.INVISIBLE);
    }

    private List<MatchTabEntity> tabEntities = new ArrayList<>();

    @Override
    public void getTabsSuccess(@NotNull List<MatchTabEntity> entities) {
        // An empty or null list leaves earlier entities in place; on the first load that list is
        // still empty, so setup falls back to default tabs.
        if(entities!=null && entities.size()>0){
            tabEntities.clear();
            tabEntities.addAll(entities);
        }
        setupTabsFromEntities();
    }

    /**
     * Every loaded football or nba entity adds exactly one page, in list order. An entity whose
     * tabId is neither "football" nor "nba" is skipped.
     */
    private void setupTabsFromEntities(){
        if(tabEntities!=null && tabEntities.size() >0){
            // 未识别的tabId跳过
            BaseFragment fragment = null;
            for (MatchTabEntity entity :tabEntities){
                if("football".equals(entity.getTabId())){
                    fragment = MatchFragment.newInstance(true);
                    fragment.setTabId(entity.getTabId());
                    fragment.setTitle(entity.getTitle());
                }else if("nba".equals(entity.getTabId())){
                    fragment = MatchFragment.newInstance(false);
                    fragment.setTabId(entity.getTabId());
                    fragment.setTitle(entity.getTitle());
                }else{
                    continue;
                }
                if(fragment instanceof MatchFragment){
                    ((MatchFragment)fragment).setListener(this);
                }
                fragments.add(fragment);
            }
            if(fragmentManager != null){
                pagerAdapter = new BaseFragmentPagerAdapter(fragmentManager, 1, fragments);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);

                TabCustomizer.INSTANCE.initCustomTabs(tabLayout, pagerAdapter, requireContext());
                // Starts on the first page; the loop below then moves to the stored sport.
                // Example: entities [nba, football] and selectedSports "football" end on page 1.
                viewPager.setCurrentItem(0);
                if (!IsOtherTabSelected && !TextUtils.isEmpty(selectedSports)) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (selectedSports.equals(fragments.get(i).getTabId())) {
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }
        }else {
            addDefaultTabs();
        }
    }

    @Override
    public void getTabsFailed() {
        // A failed load still leaves the user with the two standard pages.
        addDefaultTabs();
    }
}
