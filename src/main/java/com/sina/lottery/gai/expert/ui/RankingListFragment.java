/*
 * Shows one ranking page: a horizontal row of sub-tabs above a pull-to-refresh, paged list of
 * experts, each with a follow button. RankingListPresenter does the loading and calls back through
 * the RankingListView methods here to set tabs, fill or extend the list and switch between the
 * loading, empty, error and list states. The first load runs lazily, once both the view exists and
 * the page is visible, and starts by selecting tab 0. After every list update the ids of the shown
 * experts are sent to FollowBiz in one comma-joined query, and its callback rewrites each row's
 * follow flag. A follow or unfollow click stores the row index in pendingFollowPosition, and the
 * FollowBiz reply uses it to update that single row.
 */
package com.sina.lottery.gai.expert.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.pull2refresh.PullToRefreshView;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.common.adapter.RankingListAdapter;
import com.sina.lottery.common.biz.FollowBiz;
import com.sina.lottery.common.biz.OnFollowClickListener;
import com.sina.lottery.common.entity.ItemExpertBean;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.gai.expert.adapter.ExpertHomeRankingSubTabAdapter;
import com.sina.lottery.gai.expert.entity.RankingTabEntity;
import com.sina.lottery.gai.expert.handle.RankingListPresenter;
import com.sina.lottery.gai.expert.handle.RankingListView;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankingListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, RankingListView, PullToRefreshView.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private View rootView;
    private PullToRefreshView refreshView;
    private RecyclerView expertRecyclerView;
    private LinearLayoutManager expertLayoutManager, tabLayoutManager;
    private RankingListPresenter presenter;
    private RankingListAdapter rankingAdapter;
    private RecyclerView tabRecyclerView;
    private ExpertHomeRankingSubTabAdapter tabAdapter;
    private TextView timeTipView;
    private DotLoadingView progressView;
    private FrameLayout emptyView, networkErrorView;

    /**
     * RankingListAdapter is built on this same list in initView, so rows change only by mutating
     * it and notifying the adapter; assigning a new list would leave the adapter showing the old
     * one.
     */
    private ArrayList<ItemExpertBean> expertList = new ArrayList<>();
    /**
     * Shared in the same way with ExpertHomeRankingSubTabAdapter, which is why setTabs clears and
     * refills it instead of replacing it.
     */
    private List<RankingTabEntity> tabList = new ArrayList<>();
    /**
     * Stays -1 until selectTab runs, and onRefresh does nothing while it is negative.
     */
    private int selectedTabIndex = -1;
    /**
     * Holds one row index at a time, that of the latest follow or unfollow request.
     * onFollowChanged reads it when FollowBiz replies, so a second click before the first reply
     * replaces it.
     */
    private int pendingFollowPosition =0;

    /**
     * Set to false by the first lazyLoad that passes its checks, so later visibility changes do
     * not reload.
     */
    private boolean needsLoad = true;
    private boolean viewCreated = false;
    private FollowBiz followBiz;
    private FollowBiz.FollowStatusCallback followCallback;


    //更新时间提示
    private void updateTimeTip(String time) {
        // A null or empty time shows the generic tip; otherwise the time is put into the
        // update-time format string.
        if (TextUtils.isEmpty(time)) {
            timeTipView.setText(R.string.ranking_list_tip);
        } else {
            timeTipView.setText(String.format(getResources().getString(R.string.ranking_list_update_time), time));
        }
    }

    private void showLoginPrompt() {
        // The login dialog exists only on BaseActivity; under any other host the prompt is
        // skipped.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showLoginDialog();
        }
    }

    private void queryFollowStatus(List<ItemExpertBean> data) {
        // Builds a comma-separated id list and skips null rows. For rows with ids "7", "9" and
        // "12" the query string is "7,9,12". An empty list sends no query.
        if (data.size() > 0) {
            String expertIds = "";
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) == null) {
                    continue;
                }
                if (TextUtils.isEmpty(expertIds)) {
                    expertIds = data.get(i).getExpertId();
                    continue;
                }
                expertIds = expertIds + "," + data.get(i).getExpertId();
            }
            // followBiz is created in onViewCreated, so it is null if this runs before that.
            if (followBiz != null){
                followBiz.queryFollowStatus(expertIds);
            }
        }
    }

    /**
     * Retry from the error view reloads the currently selected tab through the same path as
     * pull-to-refresh.
     */
    private void onRetryClick(View v) {
        onRefresh();
    }

    public static RankingListFragment newInstance(ArrayList<RankingTabEntity> tabList) {
        // The tab list goes in under "ranking_list"; onCreateView passes the whole argument bundle
        // to the presenter's initArguments.
        Bundle args = new Bundle();
        args.putParcelableArrayList("ranking_list", tabList);
        RankingListFragment rankingListFragment = new RankingListFragment();
        rankingListFragment.setArguments(args);
        return rankingListFragment;
    }

    public void showUnfollowDialog(int position) {
        // position must be a valid index when this is called; onFollowClick checks it. Only the id
        // is kept, because the list may be refreshed while the dialog is open.
        final String expertId = expertList.get(position).getExpertId();
        new CommonDialog.Builder(getContext())
                .setMessage(R.string.expert_unfollow_dialog_tip)
                .setPositiveText(R.string.confirm)
                .setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        // Login is checked again on confirm, since the user may have logged out
                        // while the dialog was showing.
                        if (!Router.instance().isLogin()){
                            showLoginPrompt();
                            return;
                        }
                        // Looks up the expert's current row by id so pendingFollowPosition points
                        // to the right row even if the list changed. If the expert is no longer
                        // listed, no unfollow is sent.
                        for (int i = 0; i < expertList.size(); i++) {
                            if (followBiz != null && expertList.get(i) != null && TextUtils.equals(expertId, expertList.get(i).getExpertId())) {
                                pendingFollowPosition = i;
                                followBiz.unfollow(expertId);
                                return;
                            }
                        }
                    }
                })
                .setNegativeText(R.string.cancel)
                .create()
                .show();
    }

    @Override
    public void stopRefreshing() {
        // Changes the spinner only if it is showing, so repeated calls have no effect.
        if (refreshView.getRefreshing())
            refreshView.setRefreshing(false);
    }

    @Override
    public void onLoadMoreFailed() {
        rankingAdapter.loadMoreFail();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (rankingAdapter != null){
            rankingAdapter.setEnableLoadMore(enabled);
            // Enabling also re-attaches the load-more listener that onLoadMoreDone detaches;
            // disabling leaves the listener as it is.
            if (enabled == true){
                rankingAdapter.setOnLoadMoreListener(this,expertRecyclerView);
            }
        }
    }

    @Override
    public void startRefreshing() {
        if (!refreshView.getRefreshing())
            refreshView.setRefreshing(true);
        // Re-attaches the load-more listener, because a finished page in onLoadMoreDone sets it to
        // null.
        rankingAdapter.setOnLoadMoreListener(this,expertRecyclerView);
    }

    @Override
    public void setTabs(ArrayList<RankingTabEntity> tabs) {
        tabList.clear();
        tabList.addAll(tabs);
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectTab(int index) {
        // index must be a valid position in tabList. The index is stored first so that a later
        // onRefresh reloads this tab. Then the presenter loads it, the list scrolls to the top and
        // exactly one tab is marked selected.
        selectedTabIndex = index;
        if (presenter != null) {
            presenter.loadTab(tabList.get(index).getTab3Id(), tabList.get(index).getApiUrl(), index);
        }
        expertLayoutManager.scrollToPosition(0);

        for (int i = 0; i < tabList.size(); i++) {
            if (index == i) {
                tabList.get(i).setSelected(true);
            } else {
                tabList.get(i).setSelected(false);
            }
        }
        tabAdapter.notifyDataSetChanged();
        // Loading a new tab starts paging again, so the load-more listener is attached again.
        rankingAdapter.setOnLoadMoreListener(this,expertRecyclerView);
    }

    @Override
    public void onLoadMoreDone() {
        rankingAdapter.loadMoreComplete();
        // Detaching the listener stops further onLoadMoreRequested calls until startRefreshing,
        // selectTab or setLoadMoreEnabled(true) attaches it again.
        rankingAdapter.setOnLoadMoreListener(null,expertRecyclerView);
    }

    @Override
    public void hideRefreshing() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void initView() {
        // Runs from onCreateView only after the views are found. The adapters are created once and
        // reused, so the follow listener and the shared lists stay the same.
        expertLayoutManager = new LinearLayoutManager(getContext());
        expertLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        expertRecyclerView.setLayoutManager(expertLayoutManager);
        if (rankingAdapter == null) {
            rankingAdapter = new RankingListAdapter(expertList, false);
            rankingAdapter.setOnFollowClickListener(new OnFollowClickListener() {
                @Override
                public void onFollowClick(int position) {
                    Logger.debug("点击位置",position+"");
                    // A click can report a position outside the current list, for example right
                    // after the list was replaced, so it is ignored.
                    if (position >= expertList.size() || position < 0)return;
                    ItemExpertBean itemExpertBean = expertList.get(position);
                    if (itemExpertBean == null)return;
                    // Following an expert needs no confirmation. Unfollowing goes through the
                    // confirm dialog, and both paths need a login.
                    if (itemExpertBean.getFollowStatus()){
                        showUnfollowDialog(position);
                    }else {
                        if (!Router.instance().isLogin()){
                            showLoginPrompt();
                            return;
                        }
                        if (followBiz != null){
                            pendingFollowPosition = position;
                            followBiz.follow(itemExpertBean.getExpertId());
                        }
                    }
                }
            });
        }
        expertRecyclerView.setAdapter(rankingAdapter);

        tabLayoutManager = new LinearLayoutManager(getContext());
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(tabLayoutManager);
        if (tabAdapter == null) {
            tabAdapter = new ExpertHomeRankingSubTabAdapter(tabList);
        }
        tabRecyclerView.setAdapter(tabAdapter);
        refreshView.setOnRefreshListener(this);
        rankingAdapter.setOnLoadMoreListener(this, expertRecyclerView);
        rankingAdapter.setOnItemClickListener(this);
        tabAdapter.setOnItemClickListener(this);

    }

    @Override
    public void showExperts(List<ItemExpertBean> experts, String updateTime) {
        // Replaces the whole list, as for a first page or a refresh, and hides every other state
        // view. It then asks for follow flags for the new rows, which first show whatever flag
        // their beans carry.
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        expertRecyclerView.setVisibility(View.VISIBLE);

        expertList.clear();
        expertList.addAll(experts);
        rankingAdapter.notifyDataSetChanged();
        updateTimeTip(updateTime);
        queryFollowStatus(experts);
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String message) {
    }

    /**
     * Runs only when the view exists, the page is visible and no load has been done. It is called
     * from both onActivityCreated and setUserVisibleHint, so whichever of these comes last starts
     * the load. selectTab(0) needs tabList to be non-empty by then.
     */
    public void lazyLoad() {
        if (viewCreated && getUserVisibleHint() && needsLoad) {
            needsLoad = false;
            //加载数据
            selectTab(0);
            showLoading();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set here, after onViewCreated has created followBiz, so the first load can already query
        // follow flags.
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and reused across view re-creations, so view lookup,
        // initView and presenter creation run once until onDestroy clears rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ranking_list, container, false);
            expertRecyclerView = rootView.findViewById(R.id.ranking_expert_list);
            tabRecyclerView = rootView.findViewById(R.id.ranking_tab_list);
            timeTipView = rootView.findViewById(R.id.tvTimeTips);
            progressView = rootView.findViewById(R.id.recycler_progress);
            emptyView = rootView.findViewById(R.id.empty_root_view);
            networkErrorView = rootView.findViewById(R.id.fl_network_error);
            networkErrorView.setOnClickListener(v -> onRetryClick(v));
            refreshView = rootView.findViewById(R.id.ranking_refresh_container);
            initView();
            if (presenter == null) {
                presenter = new RankingListPresenter(getContext(), this);
            }
            presenter.initArguments(getArguments());
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root view keeps its old parent after the view is destroyed. Removing it here
        // lets the next onCreateView return it into a new container, because Android refuses to
        // add a view that already has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters share this listener, so the adapter's type decides the action. Expert rows
        // open the detail page, and tab chips switch tabs.
        if (adapter instanceof RankingListAdapter) {
            if (position < expertList.size() && expertList.get(position) != null) {
                if (getActivity() instanceof RankingListActivity) {
                    // When hosted in RankingListActivity with a non-empty source, the source path
                    // is source + mark + class name. Otherwise only the class name is passed.
                    if (!TextUtils.isEmpty(((RankingListActivity) getActivity()).source)) {
                        IntentUtil.toExpertDetail(getContext(), expertList.get(position).getExpertId(), expertList.get(position).getName(), ((RankingListActivity) getActivity()).source + getString(R.string.source_path_mark) + ((RankingListActivity) getActivity()).getClassName());
                    } else {
                        IntentUtil.toExpertDetail(getContext(), expertList.get(position).getExpertId(), expertList.get(position).getName(), ((RankingListActivity) getActivity()).getClassName());
                    }
                } else {
                    IntentUtil.toExpertDetail(getContext(), expertList.get(position).getExpertId(), expertList.get(position).getName());
                }
            }
        } else if (adapter instanceof ExpertHomeRankingSubTabAdapter) {
            selectTab(position);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh needs a selected tab that still exists in tabList. A pull before the first
        // selectTab does nothing.
        if (presenter != null && selectedTabIndex >= 0 && tabList.size() > selectedTabIndex) {
            presenter.refresh(tabList.get(selectedTabIndex).getTab3Id(), tabList.get(selectedTabIndex).getApiUrl(), selectedTabIndex);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, after onCreateView, so any query made before this point is skipped by the
        // null checks.
        followBiz = new FollowBiz(getContext());
        followCallback = new FollowBiz.FollowStatusCallback() {

            @Override
            public void onError() {
                Logger.debug("sjp","onGetFollowStatusErr");
            }

            @Override
            public void onStatusLoaded(HashMap<String, String> status) {
                // The map is keyed by expert id. Only the value "1" marks a row followed; any
                // other value or a missing key clears the flag. With {"7":"1","9":"0"}, row 7 is
                // followed and rows 9 and 12 are not. Rows with an empty id keep their flag.
                if (expertList != null && expertList.size() > 0){
                    for (int i = 0; i < expertList.size(); i++) {
                        ItemExpertBean itemExpertBean = expertList.get(i);
                        if (itemExpertBean == null || TextUtils.isEmpty(itemExpertBean.getExpertId()))
                            continue;
                        String status1 = status.get(itemExpertBean.getExpertId());
                        if (!TextUtils.isEmpty(status1) && "1".equals(status1)){
                            expertList.get(i).setFollowStatus(true);
                        }else {
                            expertList.get(i).setFollowStatus(false);
                        }
                    }
                    rankingAdapter.notifyDataSetChanged();
                }
            }
        };
        followBiz.setFollowStatusCallback(followCallback);
        followBiz.setFollowListener(new FollowBiz.FollowListener() {
            @Override
            public void onFollowError(String errMsg) {
                ToastUtils.showShort(errMsg);
            }

            @Override
            public void onFollowChanged(boolean isFollow) {
                // The list may have been replaced or shortened since the click, so a stale index
                // is dropped without effect.
                if (pendingFollowPosition >= expertList.size() || pendingFollowPosition < 0 || expertList.get(pendingFollowPosition) == null)return;
                expertList.get(pendingFollowPosition).setFollowStatus(isFollow);
                if (isFollow){
                    ToastUtils.showShort(R.string.expert_follow_suc_tip);
                }else {
                    ToastUtils.showShort(R.string.expert_unfollow_suc_tip);
                }
                // List indexes are shifted by the header count to get adapter positions: with one
                // header, row 3 is adapter item 4. The payload asks for a partial rebind of that
                // row.
                if (rankingAdapter != null)
                    rankingAdapter.notifyItemChanged(pendingFollowPosition+rankingAdapter.getHeaderLayoutCount(),true);
            }

            @Override
            public void onFollowStateSynced(boolean isFollow) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible can start the lazy first load.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void showEmpty() {
        progressView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        expertRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        expertRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        networkErrorView.setVisibility(View.GONE);
        expertRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        progressView.startLoading();
    }

    @Override
    public void appendExperts(List<ItemExpertBean> experts) {
        // Adds a page to the end. The follow query then covers the whole list, not only the new
        // rows, so earlier flags are refreshed too.
        expertList.addAll(experts);
        rankingAdapter.notifyDataSetChanged();
        queryFollowStatus(expertList);
    }
}
