/*
 * Shows the experts the user follows in a fragment whose first page is fetched lazily, only once
 * the view exists and the page is visible to the user. ExpertFollowPresenter does the fetching and
 * reports back through the ExpertPageView callbacks. Those callbacks copy results into expertList,
 * which is the same list the adapter renders, and switch between the progress, content, empty and
 * network-error layouts. Pull-to-refresh, load-more, item-adapter callbacks, broadcasts and
 * onResume all route back into the presenter to reload or page. The presenter and views are
 * created in onCreateView, so every path that touches them assumes that call has run.
 */
package com.sina.lottery.gai.expert.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.sina.lottery.base.pull2refresh.PullToRefreshView;
import com.sina.lottery.base.utils.UnitUtils;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.common.entity.ItemExpertEntity;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.settings.ExpertPushSettings;
import com.sina.lottery.common.settings.NotificationHelper;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.common.ui.RequestCallback;
import com.sina.lottery.common.ui.RetryListener;
import com.sina.lottery.gai.expert.view.ExpertPageView;
import com.sina.lottery.gai.expert.adapter.ExpertListWithFollowAndNotifyAdapter;
import com.sina.lottery.gai.expert.handle.ExpertFollowPresenter;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注专家列表
 *
 */

public class FollowExpertListFragment extends BaseFragment implements ExpertPageView, View.OnClickListener,
        PullToRefreshView.OnRefreshListener, OnLoadMoreListener {

    private DotLoadingView progressView;//加载的加载进度动画
    private PullToRefreshView refreshView;//下拉刷新和加载更多的控件
    private RecyclerView recyclerView;//内容的列表控件

    /**
     * Renders expertList directly, so every change to that list here is followed by
     * notifyDataSetChanged.
     */
    private ExpertListWithFollowAndNotifyAdapter adapter;

    /**
     * Set in onAttach and used by initViews and item clicks, so initViews relies on the fragment
     * already being attached, which holds when it runs from onCreateView.
     */
    private Context appContext;

    /** 当前界面关注的专家列表*/
    private List<ItemExpertEntity> expertList = new ArrayList<>();

    private ExpertFollowPresenter presenter;
    private FrameLayout emptyRootView;
    private TextView emptyTextView;

    private FrameLayout networkErrorView;//网络错误提示布局


    private boolean viewCreated = false;// 标识view是否初始化完毕，用于lazyLoad一致

    // 标识是否开始加载第一页数据，用于lazyLoad一致
    private boolean pendingFirstLoad = true;

    // 标识内容界面是否已经显示且有内容
    private boolean hasContent = false;

    // 当前第几个被点击了
    private int clickedPosition = 0;

    /**
     * Captured in onCreate from isLoggedIn. onResume refreshes when the current value differs
     * from it and then stores the current value.
     */
    private boolean loggedIn = false;//是否登录，处理登录切换的问题


    /***
     * 处理登录状态切换和其他业务逻辑
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        // A login broadcast refreshes only after the first page has been requested, since before
        // that lazyLoad fetches fresh data anyway and a refresh would load twice. The current-page
        // broadcast acts only when this fragment is both not hidden and user-visible, so other
        // tabs listening for the same action ignore it.
        @Override
        public void onReceive(Context context, Intent intent) {
            // 登录状态发生变化，执行数据刷新
            if (intent.getAction().equals("login_status_changed")) {
                // 已经显示才执行数据刷新，未显示时会自动加载，避免切换登录状态触发二次加载
                if (!pendingFirstLoad && presenter != null) {
                    presenter.refresh();
                }
            }
            else if(intent.getAction().equals("com.sina.lottery.gai_expert_refresh_current_page")) {
                if (!isHidden() && getUserVisibleHint()) {
                    scrollToTopAndRefresh();
                }
            }
        }
    };

    //已有内容时重新加载第一页
    private void reloadIfHasContent() {
        // hasContent becomes true only in setExperts and is cleared by refreshExperts,
        // updateExperts, showContent, showEmpty and showError, so this reloads only when
        // setExperts delivered the latest result.
        if (hasContent) {
            presenter.loadFirstPage();
        }
    }

    private boolean isLoggedIn() {
        // True only when notifications are enabled for the context and the expert push setting is
        // on; onResume compares this against the snapshot taken in onCreate.
        return NotificationHelper.INSTANCE.isNotificationEnabled(getContext()) && ExpertPushSettings.INSTANCE.isPushEnabled();
    }

    /**
     * Puts the digital flag into the arguments so onCreateView can read it back, including after
     * recreation, and derives the tab id from the same flag.
     */
    public static FollowExpertListFragment newInstance(boolean isDigital) {
        FollowExpertListFragment expertListFragment = new FollowExpertListFragment();
        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_DIGITAL", isDigital);
        expertListFragment.setArguments(args);
        if(isDigital) {
            expertListFragment.setTabId("follow_expert_digital");
        } else {
            expertListFragment.setTabId("follow_expert_sport");
        }
        return expertListFragment;
    }

    private View recommendHeaderView;

    private View blankHeaderView;

    /**
     * Binds the state views and builds a 10dp blank header that is used after appendExperts and
     * updateExperts. It then creates the presenter and the adapter over the shared expertList. The
     * adapter's success callback reloads only while hasContent is set, its failure callback always
     * reloads the first page, and its retry does a full refresh. Load-more starts disabled and is
     * switched on later only by callbacks that report more pages.
     */
    public void initViews(View view, final boolean isDigital) {

        emptyRootView = view.findViewById(R.id.empty_root_view);
        emptyTextView = view.findViewById(R.id.empty_text);
        emptyTextView.setText(R.string.no_follow_expert_tip);

        networkErrorView = view.findViewById(R.id.fl_network_error);
        networkErrorView.setOnClickListener(this);

        progressView = view.findViewById(R.id.recycler_progress);

        refreshView = view.findViewById(R.id.pull2refresh_container);
        refreshView.setOnRefreshListener(this);

        recyclerView = view.findViewById(R.id.base_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
        appContext.getResources().getDimension(R.dimen.page_padding_horizontal);
        // Adds 10dp of top padding on the list itself, on top of whichever header is added later.
        UnitUtils.setPadding(recyclerView, 0, DensityUtils.dp2px(appContext, 10), 0, 0);
        blankHeaderView = new View( getActivity());
        blankHeaderView.setBackgroundColor(getActivity().getResources().getColor(R.color.page_bg));
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,  DensityUtils.dp2px(getActivity(), 10));
        blankHeaderView.setLayoutParams(layoutParams);

        presenter = new ExpertFollowPresenter(appContext, this, isDigital);
        adapter = new ExpertListWithFollowAndNotifyAdapter(isDigital, expertList, new RequestCallback() {
            @Override
            public void onSuccess() {
                reloadIfHasContent();
            }

            @Override
            public void onFailure() {
                presenter.loadFirstPage();
            }
        }, new RetryListener() {
            @Override
            public void onRetry() {
                presenter.refresh();
            }
        });
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards the index into expertList, so a position past its end or a null entry is
                // ignored.
                if(position >= expertList.size() || expertList.get(position) == null)
                    return;
                clickedPosition = position;
                // The digital flag picks the lotto or the sports expert detail page; both receive
                // the same source tag.
                if(isDigital) {
                    IntentUtil.toLottoExpertDetail(appContext, expertList.get(position).getExpertId(), expertList.get(position).getName(), "qiutong_follow_exp");
                } else {
                    IntentUtil.toExpertDetail(appContext, expertList.get(position).getExpertId(), expertList.get(position).getName(), "qiutong_follow_exp");
                }

            }
        });
    }

    /**
     * Starts the spinner only if it is not already running, and disables load-more so paging
     * cannot run alongside the first-page refresh.
     */
    @Override
    public void onPageShow() {
        if (!refreshView.getRefreshing()) {
            refreshView.setRefreshing(true);
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    /**
     * Re-enables pull-to-refresh, which onLoadingMore turns off, and marks any pending load-more
     * as failed so the footer can be retried later.
     */
    @Override
    public void onPageHide() {
        refreshView.setEnabled(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Handles the recommended-experts result. It replaces expertList, shows it under
     * recommendHeaderView and sets hasContent so adapter success callbacks reload. An empty list
     * switches to the empty view, which clears hasContent again. A null list keeps the old rows
     * and leaves hasContent true. Load-more is left disabled in every case.
     */
    @Override
    public void setExperts(List<com.sina.lottery.common.entity.ItemExpertEntity> experts) {
        refreshView.setRefreshing(false);//关闭下拉刷新控件，停止刷新动画
        emptyRootView.setVisibility(View.GONE);//隐藏错误空白页
        networkErrorView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        hasContent = true;
        if (experts != null) {
            if (experts.size() <= 0) {
                showEmpty();
            } else {
                expertList.clear();//清除老的专家列表数据
                this.expertList.addAll(experts);//添加新的专家列表数据

                if (adapter != null) {
                    adapter.notifyDataSetChanged();//更新控件
                    adapter.removeAllHeaderView();
                    adapter.addHeaderView(this.recommendHeaderView);
                }
            }
        }

        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    /**
     * Replaces rather than extends expertList with the given page, then swaps in the blank header
     * and calls showContent. A null list shows the error view. An empty list shows the empty view,
     * yet hasMore can still enable load-more and attach this fragment as its listener.
     */
    @Override
    public void appendExperts(List<ItemExpertEntity> expertList, boolean hasMore) {
        adapter.setShowSwitch(false);
        if(adapter != null) {
            adapter.removeAllHeaderView();
        }
        if (expertList != null) {
            if (expertList.size() <= 0) {
                showEmpty();
            } else {
                this.expertList.clear();
                this.expertList.addAll(expertList);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();//更新控件
                    adapter.removeAllHeaderView();
                    adapter.addHeaderView(this.blankHeaderView);
                }
                showContent();
            }
            if (adapter != null && hasMore) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().setOnLoadMoreListener(this);
            }
        } else {
            showError();
        }
    }

    /**
     * Appends a further page without clearing, e.g. 20 rows plus 10 gives 30. A null or empty page
     * leaves the list alone. Either way it re-enables pull-to-refresh and completes the footer,
     * disabling load-more when hasMore is false.
     */
    @Override
    public void refreshExperts(List<ItemExpertEntity> expertList, boolean hasMore) {
        adapter.setShowSwitch(false);
        if (expertList != null && expertList.size() > 0) {
            hasContent = false;
            this.expertList.addAll(expertList);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        refreshView.setEnabled(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreComplete();
            if (!hasMore) {
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        }
    }

    /**
     * Replaces expertList for a refreshed first page under the blank header and stops the spinner.
     * An empty list shows the empty view instead. Load-more is switched on only when hasMore is
     * true; it is never switched off here, so the footer keeps whatever state onPageShow left.
     */
    @Override
    public void updateExperts(List<ItemExpertEntity> expertList, boolean hasMore) {
        adapter.setShowSwitch(false);
        if (expertList != null) {
            hasContent = false;
            if (expertList.size() <= 0) {
                showEmpty();
            } else {
                this.expertList.clear();
                this.expertList.addAll(expertList);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();//更新控件
                    adapter.removeAllHeaderView();
                    adapter.addHeaderView(this.blankHeaderView);

                }
            }
        }

        refreshView.setRefreshing(false);
        if (adapter != null && hasMore) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
    }

    /**
     * Fires the first-page load at most once. It needs viewCreated from onActivityCreated and the
     * visible hint, so whichever of the two arrives second triggers it. pendingFirstLoad is
     * cleared before the call, so a repeated hint cannot load again.
     */
    public void lazyLoad() {
        if (viewCreated && getUserVisibleHint() && pendingFirstLoad) {
            pendingFirstLoad = false;
            if (presenter != null) {
                presenter.loadFirstPage();
            }
        }
    }

    /**
     * Marks the view as ready and retries lazyLoad, covering the case where the visible hint
     * arrived before the view existed.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_network_error://网络错误异常布局
                // Tapping the network-error layout retries the first page.
                presenter.loadFirstPage();
                break;
            default:
                break;

        }
    }


    /**
     * Takes the snapshot for the onResume comparison and registers the receiver for three actions;
     * onDestroy unregisters it, so the registration spans the fragment's whole lifetime rather
     * than only the view's.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loggedIn = isLoggedIn();
        BroadcastHelper.getRegisterBuilder().addAction("login_status_changed").addAction(
                "com.sina.lottery.gai_expert_follow").addAction(
                "com.sina.lottery.gai_expert_refresh_current_page").setReceiver(loginReceiver).register();
    }

    /**
     * Inflates the recommend header once here; every setExperts call reuses this instance.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_expert_list, null);
        recommendHeaderView = inflater.inflate(R.layout.expert_follow_recommend_header, null);
        Bundle bundle = getArguments();
        // The digital flag stored by newInstance decides the presenter mode, the adapter mode and
        // which detail page item clicks open.
        initViews(rootView, bundle.getBoolean("KEY_IS_DIGITAL"));
        return rootView;
    }

    /**
     * Unregisters the receiver before destroying the presenter, so a late broadcast cannot call
     * refresh on a destroyed presenter.
     */
    @Override
    public void onDestroy() {
        BroadcastHelper.unregisterBroadcast(loginReceiver);
        if (presenter != null) {
            presenter.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    /**
     * Disables pull-to-refresh while a page is loading; refreshExperts and onPageHide turn it back
     * on.
     */
    @Override
    public void onLoadingMore() {
        refreshView.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * Toggling the flag here equals storing the current value, because the comparison just found
     * them different; e.g. stored false, now true, so the flag becomes true and one refresh runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes when the notification or expert push state has changed since it was last stored.
        if (isLoggedIn() != loggedIn) {
            loggedIn = !loggedIn;
            presenter.refresh();
        }
    }

    /**
     * Only gaining visibility calls lazyLoad, which still waits for viewCreated, so a hint that
     * arrives before onActivityCreated is handled there instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    /**
     * Also clears hasContent, so after appendExperts the adapter's success callback no longer
     * reloads.
     */
    @Override
    public void showContent() {
        refreshView.setRefreshing(false);//关闭下拉刷新或织层加载更多刷新框
        emptyRootView.setVisibility(View.GONE);//隐藏其他的异常布局
        networkErrorView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);//显示内容控件
        hasContent = false;
    }

    @Override
    public void showEmpty() {
        refreshView.setRefreshing(false);//关闭下拉刷新或织层加载更多刷新框
        networkErrorView.setVisibility(View.GONE); //隐藏其他的异常布局
        refreshView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        emptyRootView.setVisibility(View.VISIBLE);
        hasContent = false;
    }

    @Override
    public void showError() {
        refreshView.setRefreshing(false);//关闭下拉刷新,和上拉加载更多
        emptyRootView.setVisibility(View.GONE);
        refreshView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
        hasContent = false;
    }

    /**
     * Uses INVISIBLE rather than GONE so the list container keeps its layout space under the
     * progress animation; unlike the other state methods it leaves hasContent unchanged.
     */
    @Override
    public void showLoading() {
        refreshView.setRefreshing(false);
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        refreshView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
        progressView.startLoading();
    }

    /**
     * Ignores the passed list and only turns on the adapter's switch display before redrawing;
     * appendExperts, refreshExperts and updateExperts turn it back off.
     */
    @Override
    public void setTopExperts(List<ItemExpertEntity> experts) {
        adapter.setShowSwitch(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls to the first row and shows the spinner at once, then asks the presenter to refresh
     * 500 ms later. The delayed task is posted on the refresh view, so it runs on the UI thread.
     */
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if(refreshView != null) {
            refreshView.setRefreshing(true);
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(presenter != null) {
                        presenter.refresh();
                    }
                }
            }, 500);
        }
    }

}
