/*
 * Builds the home screen by asking a NewsMainPresenter for data and, in showNews, rebuilding
 * mainLayout from scratch with a view for each module the result lists: focus banner, grid
 * navigation, hot matches, lottery results, expert column, ad and news tabs. The presenter reports
 * back through showLoading, showContent, showError and hideLoading, which switch between the
 * loading, error and pull-to-refresh views. The refreshRequested flag and the refresh view's
 * spinner state are shared by those callbacks and by the refresh entry points. onCreate creates
 * the presenter; onCreateView then injects the views, wires the adapters and the broadcast
 * receiver, and starts the first load. The focus banner plays while the fragment is resumed, is
 * stopped in onStop and is destroyed in onDestroy.
 */
package com.sina.lottery.gai.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.pull2refresh.PullToRefreshView;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.UnitUtils;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.view.GridViewForInner;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.entity.NewsOpenEntity;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.common.widget.ExpandableLayout;
import com.sina.lottery.gai.main.MainFragment;
import com.sina.lottery.gai.news.adapter.NewsFocusImageAdapter;
import com.sina.lottery.gai.news.adapter.NewsNavAdapter;
import com.sina.lottery.gai.news.presenter.NewsMainView;
import com.sina.lottery.gai.news.presenter.NewsMainPresenter;
import com.sina.lottery.gai.news.entity.HomeAdBean;
import com.sina.lottery.gai.news.entity.HomeExpertBean;
import com.sina.lottery.gai.news.entity.HomeMatchListBean;
import com.sina.lottery.gai.news.entity.HomeNewsTabsBean;
import com.sina.lottery.gai.news.entity.HomeOpenBean;
import com.sina.lottery.gai.news.entity.NewsMainResult;
import com.sina.lottery.gai.news.ui.HomeAdView;
import com.sina.lottery.gai.news.ui.HomeExpertView;
import com.sina.lottery.gai.news.ui.HomeNewsView;
import com.sina.lottery.gai.news.ui.HotMatchView;
import com.sina.lottery.gai.news.ui.OpenLotteryView;
import com.sina.lottery.gai.utils.frame.IntentController;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomeFragmentV2 extends MainFragment implements NewsMainView, View.OnClickListener,
        AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemClickListener, PullToRefreshView.OnRefreshListener,
        View.OnTouchListener {

    /**
     * 下拉刷新控件
     */
    @ViewInject(R.id.rv_home_refresh_view)
    private PullToRefreshView refreshView;

    /**
     * 网络错误视图
     */
    @ViewInject(R.id.fl_network_error)
    private FrameLayout networkErrorView;
    /**
     * 加载视图
     */
    @ViewInject(R.id.iv_home_loading)
    private DotLoadingView loadingView;
    /**
     * 内容容器视图
     */
    @ViewInject(R.id.llMain)
    LinearLayout mainLayout;
    /**
     * 首页顶部Banner
     */
    private LinearLayout headerBannerLayout;
    /**
     * 首页七宫格导航容器View，收起和展开的按钮也包含
     */
    private FrameLayout navContainer;
    /**
     * 导航展开布局容器
     */
    private ExpandableLayout navExpandLayout;
    /**
     * Arrow icon that expandNav and collapseNav switch between the expand and collapse drawables.
     */
    private ImageView navExpandTip;
    /**
     * 首页顶部焦点图
     */
    private Banner focusBanner;
    /**
     * 首页收起情况下显示的Grid
     */
    private GridViewForInner outsideNavGrid;
    /**
     * 首页展开情况下显示的Grid
     */
    private GridViewForInner insideNavGrid;
    /**
     * 收起，展开按钮
     */
    private LinearLayout navExpandButton;

    /**
     * Set in onAttach, which Android runs before onCreate, so the presenter and every section view
     * built later receive a non-null context.
     */
    private Context context;
    /**
     * 首页请求类
     */
    private NewsMainPresenter presenter;
    /**
     * 导航外层适配器
     */
    private NewsNavAdapter outsideAdapter;
    /**
     * 导航内层适配器
     */
    private NewsNavAdapter insideAdapter;
    /**
     * 首页收起情况下显示的Grid对应的绑定数据
     */
    private List<NewsOpenEntity> outsideEntities = new ArrayList<>();
    /**
     * 首页展开情况下显示的Grid对应的绑定数据
     */
    private List<NewsOpenEntity> insideEntities = new ArrayList<>();
    /**
     * 埋点参数
     */
    private HashMap<String, String> trackParams = new HashMap<>();
    /**
     * 下拉刷新的时候，因为网络异常去请求回调。此时有下拉刷新视图和错误页面两个loading，所以使用此参数来决定隐藏哪个loading
     */
    private boolean refreshRequested = false;
    /**
     * 更多按钮
     */
    private FrameLayout moreButton;
    /**
     * 专家专栏View
     */
    private HomeExpertView expertView;

    /**
     * Registered in initViews and unregistered in onDestroy; it acts only on the home-refresh
     * action and only while this fragment is not hidden.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.sina.lottery.gai_refresh_home") && !isHidden()) {
                // The banner is stopped and dropped before refreshing because the next showNews
                // clears mainLayout, and addFocusBanner looks the banner up again from the header
                // layout.
                if (focusBanner != null) {
                    focusBanner.stop();
                    focusBanner = null;
                }

                startRefresh();
            }
        }
    };

    /**
     * 默认的焦点图
     */
    private List<NewsOpenEntity> placeholderFocusList() {
        List<NewsOpenEntity> list = new ArrayList<>();
        NewsOpenEntity defaultNewsOpenEntity = new NewsOpenEntity();
        String s = "res://"+ AppUtils.getAppPackageName()+"/" + R.drawable.juc_welcom_bg;
        Logger.debug("sjp","picUri"+s);
        defaultNewsOpenEntity.setPic(s);
        list.add(defaultNewsOpenEntity);
        return list;
    }

    private void addAdView(HomeAdBean homeAdBean) {

        HomeAdView homeAdView = new HomeAdView(context);
        homeAdView.setData(homeAdBean);
        // The ad block is appended with a 4dp top margin instead of a divider view.
        ViewGroup.MarginLayoutParams marginLayoutParams = buildMarginParams(homeAdView, 4);
        mainLayout.addView(homeAdView, marginLayoutParams);
    }

    /**
     * 添加焦点图
     */
    private void addFocusBanner(List<NewsOpenEntity> list) {
        // A null or empty list adds nothing, so the page then has no banner.
        if (list != null && list.size() > 0) {

            // The header layout is inflated once and reused on later rebuilds; because showNews
            // empties mainLayout first, re-adding it does not give it a second parent.
            if (headerBannerLayout == null && getActivity() != null) {
                headerBannerLayout = (LinearLayout) LayoutInflater.from(getActivity())
                        .inflate(R.layout.include_news_header_banner, null);
            }

            focusBanner = headerBannerLayout.findViewById(R.id.news_header_focus);
            mainLayout.addView(headerBannerLayout);
            // 解决banner高度变化
            int bannerHeight1 = SizeUtils.dp2px(10.0F);
            // The height starts as 10dp in pixels and is passed through UnitUtils.convertSize; if
            // the converted result is 0, the banner falls back to 400 pixels.
            bannerHeight1 = UnitUtils.convertSize(getContext(), bannerHeight1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    bannerHeight1 == 0 ? 400 : bannerHeight1);
            focusBanner.setLayoutParams(layoutParams);

            // One map serves every click on this banner; it is cleared before each click's values
            // are put in, so no keys carry over between clicks.
            final HashMap<String, String> clickParams = new HashMap<>();
            focusBanner.setVisibility(View.VISIBLE);
            focusBanner.setLoopTime(5000)
                    .isAutoLoop(true)
                    .setIndicator(new RectangleIndicator(context))
                    .setAdapter(new NewsFocusImageAdapter(list))
                    .setOnBannerListener(new OnBannerListener<NewsOpenEntity>() {
                        @Override
                        public void OnBannerClick(NewsOpenEntity data, int position) {
                            clickParams.clear();
                            // A missing title, type or url is tracked as an empty string rather
                            // than null.
                            clickParams.put("title", TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
                            clickParams.put("type", TextUtils.isEmpty(data.getOpenType()) ? "" : data.getOpenType());
                            clickParams.put("url", !TextUtils.isEmpty(data.getUrl()) ? data.getUrl() : "");
                            EventTracker.onEventWithParams(context, "homepage_banner_click", clickParams);
                            IntentController.handleIntent(context, data);
                        }
                    }).start();
            focusBanner.start();
            // Routes banner touches to this fragment's onTouch, which turns pull-to-refresh off
            // while the user swipes the banner sideways.
            focusBanner.setOnTouchListener(this);

        }
    }

    /**
     * 添加专家专栏
     */
    private void addExpertView(HomeExpertBean homeExpertBean) {
        // The expert view and its two click targets are created and wired once, then reused with
        // new data on each rebuild.
        if (expertView == null) {
            expertView = new HomeExpertView(context);
            expertView.findViewById(R.id.goto_expert_doc).setOnClickListener(this);
            expertView.findViewById(R.id.doc_module_name).setOnClickListener(this);
        }
        expertView.setData(homeExpertBean);
        // The match, nav and expert sections are each preceded by a divider view; the ad, lottery
        // and news sections get a top margin instead.
        addDivider();
        mainLayout.addView(expertView);
    }

    /**
     * 全部变为黑白
     */
    private void applyGrayscale(View top) {
        // Does nothing unless the application is in gray mode, so the view tree is normally drawn
        // in colour.
        if(!BaseApplication.isGrayMode()){
            return;
        }
        //创建画笔  关键
        Paint grayPaint = new Paint();
        //创建颜色矩阵
        ColorMatrix cm = new ColorMatrix();
        //饱和度 设为0 变为黑白
        cm.setSaturation(0);
        // A saturation of 0 maps every colour to gray; set as the paint of a hardware layer on the
        // root view, it filters everything drawn beneath that view.
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
        //画笔设置颜色过滤器
        grayPaint.setColorFilter(colorMatrixColorFilter);
        //view设置画笔
        top.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
    }


    /**
     * Reuses the view's existing layout params when present, or creates wrap_content LinearLayout
     * params; only the top margin is set, converted from dp, so a top of 4 becomes 4dp in pixels.
     */
    private ViewGroup.MarginLayoutParams buildMarginParams(View view, int top) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (marginLayoutParams == null) {
            marginLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.
                    LayoutParams.WRAP_CONTENT);
        }
        marginLayoutParams.topMargin = DensityUtils.dp2px(context, top);

        return marginLayoutParams;
    }

    /**
     * 添加热门比赛
     */
    private void addHotMatchView(HomeMatchListBean homeMatchListBean) {
        HotMatchView hotMatchView = new HotMatchView(context);
        // homeMatchListBean must be non-null because its getters are called without a check.
        hotMatchView.setData(homeMatchListBean.getTitle(), homeMatchListBean.getData(),
                homeMatchListBean.getMoreTitle());
        addDivider();
        mainLayout.addView(hotMatchView);
    }

    /**
     * 添加首页七宫格导航
     */
    private void addNavSection(List<NewsOpenEntity> list) {

        // A null or empty list adds no navigation section.
        if (list != null && list.size() > 0) {
            // When AppUtils.shouldReplaceLotteryNav() is true, entries whose route equals one of
            // two fixed lottery-live routes get a new title, icon and route; this edits the
            // caller's entities in place.
            if (AppUtils.shouldReplaceLotteryNav()) {
                for (NewsOpenEntity openEntity :
                        list) {
                    if (TextUtils.equals(openEntity.getOpenRoute(), "lotteryroute://lottery.xp.sina.com/app/lotteryLive?lotteryType=tc")) {
                        openEntity.setTitle("充值");
                        openEntity.setPic("http://img.example/sports/360016bb/20210917/icon-jnm@3x.png");
                        openEntity.setOpenRoute("lotteryroute://lottery.xp.sina.com/app/marketDetail?discountType=discount_cz");
                    } else if (TextUtils.equals(openEntity.getOpenRoute(), "lotteryroute://lottery.xp.sina.com/app/lotteryLive?lotteryType=fc")) {
                        openEntity.setTitle("智能胜率");
                        openEntity.setPic("http://img.example/sports/360016bb/20210917/icon-ai@3x.png");
                        openEntity.setOpenRoute("lotteryroute://lottery.xp.sina.com/match/dcRanking");
                    }
                }
            }
            // The grid container is inflated and wired only once; the adapters attached here must
            // already exist, which initViews ensures.
            if (navContainer == null && getActivity() != null) {
                //加载
                navContainer = (FrameLayout) LayoutInflater.from(getActivity())
                        .inflate(R.layout.include_news_header_nav, null);
                //外层grid
                outsideNavGrid = navContainer.findViewById(R.id.grid_news_nav_outside);
                //展开的布局
                navExpandLayout = navContainer.findViewById(R.id.el_news_nav_container);
                //内层grid
                insideNavGrid = navContainer.findViewById(R.id.grid_news_nav_inside);
                //收起展开按钮
                navExpandButton = navContainer.findViewById(R.id.ll_main_nav_expand);

                navExpandTip = navContainer.findViewById(R.id.iv_main_nav_expand_tip);
                //更多
                moreButton = navContainer.findViewById(R.id.flMore);

                navExpandButton.setOnClickListener(this);
                outsideNavGrid.setAdapter(outsideAdapter);
                insideNavGrid.setAdapter(insideAdapter);
                outsideNavGrid.setOnItemClickListener(this);
                insideNavGrid.setOnItemClickListener(this);
            }
            addDivider();
            mainLayout.addView(navContainer);

            if (outsideNavGrid != null){
                outsideNavGrid.setVisibility(View.VISIBLE);
            }
            // Layout depends on the count: up to 5 items all go in the outer grid with no expand
            // controls; 6 to 9 put indices 0–4 outside, the rest inside, and show the expand
            // button; exactly 10 all go outside; above 10 a "more" cell is added and the rest go
            // to the expandable grid.
            if (list.size() <= 5) {
                if (navExpandLayout != null){
                    navExpandLayout.setVisibility(View.GONE);
                }
                if (navExpandButton != null){
                    navExpandButton.setVisibility(View.GONE);
                }
                // Only this branch hides moreButton; the other branches leave its visibility as it
                // was.
                moreButton.setVisibility(View.GONE);
                outsideEntities.clear();
                outsideEntities.addAll(list);
                outsideAdapter.notifyDataSetChanged();
            } else if (list.size() > 5 && list.size() < 10) {
                if (navExpandLayout != null){
                    navExpandLayout.setVisibility(View.VISIBLE);
                }
                if (navExpandButton != null){
                    navExpandButton.setVisibility(View.VISIBLE);
                }
                outsideEntities.clear();
                // With 8 items the outer grid gets indices 0–4 (5 items) and the inner grid gets
                // indices 5–7 (3 items).
                outsideEntities.addAll(sublistRange(list, 0, 4));
                insideEntities.clear();
                insideEntities.addAll(sublistRange(list, 5, list.size() - 1));
                outsideAdapter.notifyDataSetChanged();
                insideAdapter.notifyDataSetChanged();
            } else if (list.size() == 10) {
                if (navExpandLayout != null){
                    navExpandLayout.setVisibility(View.GONE);
                }
                if (navExpandButton != null){
                    navExpandButton.setVisibility(View.GONE);
                }
                outsideEntities.clear();
                outsideEntities.addAll(list);
                outsideAdapter.notifyDataSetChanged();
            } else {
                // With 14 items the list grows to 15 after the insert; the outer grid gets indices
                // 0–9 (nine entries plus the "more" cell at 9), and the inner grid gets 10–14,
                // which are the original items 9–13.
                NewsOpenEntity moreButtonItem = new NewsOpenEntity();
                moreButtonItem.setExpandButton(true);
                moreButtonItem.setExpand(false);
                // The insert edits the list passed in, so the caller's navigation list gains the
                // "more" cell too.
                list.add(9, moreButtonItem);
                if (navExpandLayout != null){
                    navExpandLayout.setVisibility(View.VISIBLE);
                }
                if (navExpandButton != null){
                    navExpandButton.setVisibility(View.GONE);
                }
                outsideEntities.clear();
                outsideEntities.addAll(sublistRange(list, 0, 9));
                insideEntities.clear();
                insideEntities.addAll(sublistRange(list, 10, list.size() - 1));
                outsideAdapter.notifyDataSetChanged();
                insideAdapter.notifyDataSetChanged();
            }
        }
    }

    private void addNewsTabsView(HomeNewsTabsBean homeNewsTabsBean, FragmentManager childFragmentManager) {
        // The news tabs view is given the child fragment manager so it can host its tab pages, and
        // it is added with a 4dp top margin.
        HomeNewsView homeNewsView = new HomeNewsView(context);
        ViewGroup.MarginLayoutParams marginLayoutParams = buildMarginParams(homeNewsView, 4);
        homeNewsView.setData(homeNewsTabsBean, childFragmentManager);
        mainLayout.addView(homeNewsView, marginLayoutParams);
    }

    /**
     * 开奖专区
     */
    private void addOpenLotteryView(HomeOpenBean homeOpenBean) {
        // A new lottery results view is created on every rebuild and added with a 4dp top margin.
        OpenLotteryView openLotteryView = new OpenLotteryView(context);
        openLotteryView.setData(homeOpenBean);

        ViewGroup.MarginLayoutParams marginLayoutParams = buildMarginParams(openLotteryView, 4);
        mainLayout.addView(openLotteryView, marginLayoutParams);
    }


    /**
     * 添加首页间隔View
     */
    private void addDivider() {
        //加载
        FrameLayout divider = (FrameLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.home_block_divider, null);

        // A fresh divider is inflated without a parent on each call, so the same layout can be
        // added many times; getActivity must be non-null here because it supplies the inflater.
        mainLayout.addView(divider);
    }

    /**
     * 分割List，获取指定下标范围的List
     */
    private List<NewsOpenEntity> sublistRange(List<NewsOpenEntity> list1, int startIndex, int endIndex) {

        // Returns the items from startIndex to endIndex inclusive; any bound that is negative or
        // past the end gives an empty list instead of throwing, e.g. (5, 7) on 8 items gives 3
        // items, and (10, 7) gives none.
        List<NewsOpenEntity> list2 = new ArrayList<>();
        if (list1 == null || startIndex < 0 || endIndex < 0 || startIndex >= list1.size() || endIndex >= list1.size()) {
            return list2;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (i >= startIndex && i <= endIndex) {
                list2.add(list1.get(i));
            }
        }

        return list2;
    }

    /**
     * Registers the refresh broadcast, builds the two adapters over the outside and inside entity
     * lists (which addNavSection later fills and notifies), and hooks up pull-to-refresh and
     * tap-to-retry; it needs the injected views, so it runs after ViewInjectUtils.inject.
     */
    public void initViews() {
        BroadcastHelper.getRegisterBuilder()
                .addAction("com.sina.lottery.gai_refresh_home")
                .setReceiver(refreshReceiver)
                .register();

        outsideAdapter = new NewsNavAdapter(context, outsideEntities);
        insideAdapter = new NewsNavAdapter(context, insideEntities);
        refreshView.setOnRefreshListener(this);
        refreshView.setNestedScrollingEnabled(true);
        ViewMarginKt.addStatusBarTopMargin(refreshView, 8.0f);

        networkErrorView.setOnClickListener(this);
    }

    @Override
    public void onCancel() {
        // Shows the pull-to-refresh spinner if it is not already showing, then stops and drops the
        // focus banner.
        if (refreshView != null && !refreshView.getRefreshing()) {
            refreshView.setRefreshing(true);
        }

        if (focusBanner != null) {
            focusBanner.stop();
            focusBanner = null;
        }

    }

    @Override
    public void showContent() {
        //下拉刷新可用
        refreshView.setEnabled(true);
        // The refresh flag and the spinner are both reset, so a finished pull-to-refresh and a
        // finished first load end in the same state.
        if (refreshRequested) {
            //请求完成
            refreshRequested = false;
        }
        if (refreshView.getRefreshing()) {
            refreshView.setRefreshing(false);
        }
        loadingView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        //下拉刷新不可用
        refreshView.setEnabled(false);
        if (refreshRequested) {
            refreshRequested = false;
        }
        networkErrorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (refreshView.getRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }

    /**
     * Replaced in onCreateView by AppUtils.isPlaceholderMode() before the first load; when true,
     * showNews uses the bundled focus image and leaves out the expert and ad sections.
     */
    private boolean placeholderMode = true;

    @Override
    public void showNews(NewsMainResult newsMainResult) {
        // Each result rebuilds the whole page; sections not kept in fields (matches, ad, lottery
        // results, news tabs, dividers) are created anew each time.
        mainLayout.removeAllViews();
        List<NewsOpenEntity> focusList;

        if(placeholderMode){
            //模式化占位展示
            focusList = placeholderFocusList();
        }else{
            focusList = newsMainResult.getFocus();
        }
        List<NewsOpenEntity> navList = newsMainResult.getNav();
        HomeMatchListBean matchList = newsMainResult.getMatch();
        HomeOpenBean openList = newsMainResult.getOpen();
        HomeExpertBean expert = newsMainResult.getExpert();
        HomeAdBean bannerAd = newsMainResult.getBannerAd();
        HomeNewsTabsBean news = newsMainResult.getNews();

        List<String> order = newsMainResult.getOrder();

        // With a non-empty order, sections are added in that order, once for each time a name
        // appears, and unknown names are skipped.
        if (order != null && order.size() > 0) {
            for (String module : order) {
                switch (module) {
                    case "match":
                        addHotMatchView(matchList);
                        break;
                    case "nav":
                        addNavSection(navList);
                        break;
                    case "open":
                        addOpenLotteryView(openList);

                        break;
                    case "expert":
                        if(!placeholderMode) {
                            addExpertView(expert);
                        }
                        break;
                    case "bannerAd":
                        if(!placeholderMode) {
                            addAdView(bannerAd);
                        }
                        break;
                    case "news":
                        addNewsTabsView(news, getChildFragmentManager());
                        break;
                    case "focus":
                        addFocusBanner(focusList);
                        break;
                    default:
                        break;
                }
            }
        }else{
            // Fixed order used when the result gives no order; the lottery results section is not
            // part of it.
            addFocusBanner(focusList);
            addNavSection(navList);
            addHotMatchView(matchList);
            if(!placeholderMode) {
                addExpertView(expert);
            }
            if(!placeholderMode) {
                addAdView(bannerAd);
            }
            addNewsTabsView(news, getChildFragmentManager());
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
        networkErrorView.setVisibility(View.GONE);
        //下拉刷新不可用
        refreshView.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        // Only ends the pull-to-refresh spinner; the loading and error views are left for
        // showContent and showError to set.
        if (refreshView != null && refreshView.getRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The network error view, the nav expand button and the expert column's header register this listener.
        switch (view.getId()) {
            case R.id.fl_network_error:
                // 网络错误时点击重新加载
                presenter.load();
                break;
            case R.id.ll_main_nav_expand:
                // The expand button is wired only when the nav container exists, but the guard
                // keeps a tap from failing if the layout is missing.
                if (navExpandLayout == null) {
                    return;
                }
                //点击收起展开按钮
                EventTracker.onEvent(context, "homepage_functionbutton_more_middle");
                // The toggle follows the expandable layout's own state, not a field kept by this
                // fragment.
                if (navExpandLayout.isExpanded()) {
                    //已展开，收起
                    collapseNav();
                } else {
                    //已收起，展开
                    expandNav();
                }
                break;
            case R.id.goto_expert_doc:
            case R.id.doc_module_name:
                // 去你的比赛文档里
                IntentUtil.toExpertMatch(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 关闭展开的导航栏
     */
    public void collapseNav() {
        // The event is tracked even when there is no nav layout to collapse.
        EventTracker.onEvent(context, "news_fold_click");
        if (navExpandLayout == null) {
            return;
        }
        navExpandLayout.collapse();
        if (navExpandTip != null) {
            navExpandTip.setImageResource(R.drawable.ic_main_nav_expand);

        }
    }

    public void startRefresh() {
        // The flag and spinner are set at once, but the retry is posted 500 ms later on the
        // refresh view; presenter is checked again because the runnable runs later.
        refreshRequested = true;
        refreshView.setRefreshing(true);
        // 延迟刷新
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != presenter) {
                    presenter.retry();
                }

            }
        }, 500);
    }

    /**
     * 展开导航栏
     */
    public void expandNav() {
        // The event is tracked even when there is no nav layout to expand.
        EventTracker.onEvent(context, "news_more_click");
        if (navExpandLayout == null) {
            return;
        }
        navExpandLayout.expand();
        if (navExpandTip != null) {
            navExpandTip.setImageResource(R.drawable.ic_main_nav_collapse);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here with the context stored by onAttach, so it exists before onCreateView calls
        // load.
        presenter = new NewsMainPresenter(context, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_v2, container, false);
        // Read before presenter.load so that the first showNews already uses the current
        // placeholder setting.
        placeholderMode = AppUtils.isPlaceholderMode();
        // Fills the @ViewInject fields; initViews and every later call rely on them being set.
        ViewInjectUtils.inject(this, view);
        initViews();
        presenter.load();
        // Applied to the root view, so gray mode covers every section added later.
        applyGrayscale(view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels the presenter's work, unregisters the receiver and destroys the banner before
        // the fragment is torn down.
        if (presenter != null) {
            presenter.cancel();
        }

        BroadcastHelper.unregisterBroadcast(refreshReceiver);

        // 注销banner
        if (focusBanner != null) {
            focusBanner.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The show event is tracked only when the fragment becomes unhidden while its user-visible
        // hint is true.
        if (!hidden && getUserVisibleHint()) {
            EventTracker.onEvent(context, "homepage_show");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both navigation grids share this listener; the parent's id tells which backing list the
        // position refers to.
        switch (parent.getId()) {
            case R.id.grid_news_nav_inside:
                //内层展开grid
                if (position < insideEntities.size()) {
                    NewsOpenEntity data = insideEntities.get(position);
                    if (data == null) {
                        return;
                    }


                    // Expand-button entries are skipped here; only real entries are tracked and
                    // opened.
                    if (!data.isExpandButton()) {
                        trackParams.clear();
                        trackParams.put("title", TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
                        trackParams.put("type", TextUtils.isEmpty(data.getOpenType()) ? "" : data.getOpenType());
                        trackParams.put("url", !TextUtils.isEmpty(data.getUrl()) ? data.getUrl() : "");
                        EventTracker.onEventWithParams(context, "homepage_functionbutton_click", trackParams);
                        IntentController.handleIntent(context, data);
                    }
                }
                break;
            case R.id.grid_news_nav_outside:
                //收起grid
                if (position < outsideEntities.size()) {
                    NewsOpenEntity data = outsideEntities.get(position);
                    if (data == null) {
                        return;
                    }

                    // The "more" cell opens or closes the expandable grid, flips its own expand
                    // flag and refreshes the outer grid so the cell is redrawn.
                    if (data.isExpandButton()) {
                        //收起展开按钮
                        if (data.isExpand()) {
                            if (navExpandLayout != null) {
                                navExpandLayout.collapse();
                            }
                        } else {
                            if (navExpandLayout != null) {
                                navExpandLayout.expand();
                            }
                        }
                        EventTracker.onEvent(context, "homepage_functionbutton_more_right");
                        data.setExpand(!data.isExpand());
                        outsideAdapter.notifyDataSetChanged();
                    } else {
                        trackParams.clear();
                        trackParams.put("title", TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
                        trackParams.put("type", TextUtils.isEmpty(data.getOpenType()) ? "" : data.getOpenType());
                        trackParams.put("url", !TextUtils.isEmpty(data.getUrl()) ? data.getUrl() : "");
                        EventTracker.onEventWithParams(context, "homepage_functionbutton_click", trackParams);
                        IntentController.handleIntent(context, data);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Does nothing when there is no presenter; otherwise it marks the refresh as
        // user-requested and retries at once, with no delay as in startRefresh.
        if (presenter != null) {
            refreshRequested = true;
            refreshView.setRefreshing(true);
            presenter.retry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts banner autoplay when the fragment resumes; onStop pauses it again.
        if (focusBanner != null) {
            focusBanner.start();
        }
    }

    @Override
    public void onStop() {
        if (focusBanner != null) {
            focusBanner.stop();
        }
        super.onStop();
    }


    /**
     * Where the current banner touch went down, used by ACTION_MOVE to measure the swipe.
     */
    float mFirstX;
    float mFirstY;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Logger.debug("sjp", "home onTouch");
        //获取到距离差
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mFirstY = motionEvent.getY();
                mFirstX = motionEvent.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                //计算 滑动的距离
                float y2 = motionEvent.getY();
                float x2 = motionEvent.getX();
                float dy = Math.abs((y2 - mFirstY));
                float dx = Math.abs(x2 - mFirstX);
                // Pull-to-refresh turns off once sideways movement is more than half the vertical
                // movement, e.g. dx 30 and dy 50 gives 30 > 25, so it is disabled.
                if (dx > dy / 2) {
                    refreshView.setEnabled(false);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling the touch always turns pull-to-refresh back on.
                refreshView.setEnabled(true);
                break;

        }

        // Returning false lets the banner still receive and handle every touch event.
        return false;
    }


}
