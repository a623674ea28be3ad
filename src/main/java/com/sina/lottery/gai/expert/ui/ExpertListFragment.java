/*
 * Shows one tab's list of experts, with pull-to-refresh, paged loading and follow buttons.
 * ExpertListPresenter fetches pages from the URL in the arguments and calls back through the
 * ExpertListView methods, which update items and the adapter and choose which of the loading,
 * empty, error and content views is shown. The first page loads lazily, only once the view exists
 * and the page is visible to the user. A broadcast receiver registered for the fragment's lifetime
 * keeps an opened expert's follow state in step with broadcasts from elsewhere and reloads the
 * list after a login.
 */
package com.sina.lottery.gai.expert.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.pull2refresh.PullToRefreshView;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.UnitUtils;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.common.entity.ItemExpertEntity;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.gai.expert.adapter.ExpertListAdapter;
import com.sina.lottery.gai.expert.handle.ExpertListPresenter;
import com.sina.lottery.gai.expert.view.ExpertListView;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;
import com.sina.lottery.user.base.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpertListFragment extends BaseFragment implements ExpertListView, View.OnClickListener, PullToRefreshView.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ExpertListAdapter.FollowListener {
    /**
     * Set in onAttach and used for views, dialogs and navigation; showToast and showErrorMessage
     * cast it to Activity, so the host must be one.
     */
    private Context context;
    private FrameLayout emptyRootView;
    private FrameLayout networkErrorView;
    private DotLoadingView loadingView;
    private TextView emptyTextView;
    private ImageView emptyImageView;
    private PullToRefreshView refreshLayout;
    private RecyclerView recyclerView;
    private ExpertListAdapter adapter;
    private ExpertListPresenter presenter;
    private String listUrl;
    private String tabId;
    /**
     * ExpertListAdapter is built on this same list, so changes made here appear once the adapter
     * is notified.
     */
    private List<ItemExpertEntity> items = new ArrayList<>();
    /**
     * Both flags gate lazyLoad: viewCreated turns true in onActivityCreated, and needsLazyLoad
     * turns false once the first page is requested, so that request happens only once.
     */
    private boolean viewCreated = false;
    private boolean needsLazyLoad = true;
    /**
     * Position of the last expert opened; followReceiver uses it to update that row when a follow
     * change is broadcast, and resets it to 0 after applying a change.
     */
    private int clickedPosition = 0;

    /**
     * A null or empty url or tabId is stored as an empty string, so onCreate reads non-null
     * arguments.
     */
    public static ExpertListFragment newInstance(String url, String tabId) {
        Bundle args = new Bundle();
        args.putString("expert_list_url", TextUtils.isEmpty(url) ? "" : url);
        args.putString("key_tab_id", TextUtils.isEmpty(tabId) ? "" : tabId);
        ExpertListFragment fragment = new ExpertListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the two known tab ids to click-position events; any other id, or a detached fragment,
     * records nothing. For example, tab expertlist_hot with row index 0 logs position "1".
     */
    private void trackPositionClick(String id, String position) {
        if (TextUtils.isEmpty(id) || getActivity() == null) {
            return;
        }
        String eventId = "";
        switch (id) {
            case "expertlist_recommend":
                eventId = "expert_recommendexpert_clickposition";
                break;
            case "expertlist_hot":
                eventId = "expert_hotexpert_clickposition";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        EventTracker.trackEvent(getActivity(), eventId, "position", position);
    }

    private void onExpertItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < items.size()) {
            if (items.get(position) == null) {
                return;
            }
            clickedPosition = position;
            // Inside ExpertListActivity, the detail screen gets a source path made of the
            // activity's source, the source_path_mark separator and the activity class name, or
            // just the class name when source is empty. Elsewhere no path is passed and the row
            // position is tracked instead.
            if (context instanceof ExpertListActivity) {
                if (!TextUtils.isEmpty(((ExpertListActivity) context).source)) {
                    IntentUtil.toExpertDetail(context, items.get(position).getExpertId(), items.get(position).getName(), ((ExpertListActivity) context).source + context.getString(R.string.source_path_mark) + ((ExpertListActivity) context).getClassName());
                    String source = ((ExpertListActivity) context).source;
                    // Only sources containing "14" log the list click with this page's title.
                    if (source.contains("14")) {
                        EventTracker.trackEvent(context, "expertlist_click", "name", getTitle());
                    }
                } else {
                    IntentUtil.toExpertDetail(context, items.get(position).getExpertId(), items.get(position).getName(), ((ExpertListActivity) context).getClassName());
                }
            } else {
                IntentUtil.toExpertDetail(context, items.get(position).getExpertId(), items.get(position).getName());
                trackPositionClick(tabId, String.valueOf(position + 1));
            }
        }
    }

    @Override
    public void setLoadResult(boolean result, int position) {
        // Adapter positions count header views, so the row is offset by the header count, and the
        // true payload asks for a partial rebind; with one header, item 3 refreshes adapter row 4.
        if (position >= items.size()) {
            return;
        }
        items.get(position).setFollowed(result);
        if (adapter != null) {
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), true);
        }
    }

    @Override
    public void showExperts(List<ItemExpertEntity> itemExpertEntities, int action) {
        // Action 1 replaces the list and shows either content or the empty view. Action 3 appends
        // rows, ignores an empty page and leaves the view state as it is. Action 2 replaces the
        // list and shows the empty view when nothing came back, but does not switch to content
        // otherwise.
        switch (action) {
            case 1:
                items.clear();
                if (itemExpertEntities.size() > 0) {
                    items.addAll(itemExpertEntities);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    showContent();
                } else {
                    showEmpty();
                }
                break;
            case 3:
                if (itemExpertEntities.size() > 0) {
                    items.addAll(itemExpertEntities);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                items.clear();
                if (itemExpertEntities.size() <= 0) {
                    showEmpty();
                } else {
                    items.addAll(itemExpertEntities);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshStart() {
        // Shows the spinner when the refresh was not started by a pull, and turns off load-more so
        // a next-page request cannot run during the refresh.
        if (!refreshLayout.getRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefreshEnd() {
        // Re-enables pulling, which onLoadingMore turned off, and marks the load-more footer as
        // failed.
        refreshLayout.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onFollowClick(int position) {
        Logger.debug("点击位置", position + "");
        // Rows that are out of range or null are ignored. A followed expert asks for confirmation
        // before unfollowing, while an expert not yet followed is followed at once.
        if (position >= items.size() || position < 0) {
            return;
        }

        ItemExpertEntity entity = items.get(position);
        if (entity == null) {
            return;
        }

        if (entity.isFollowed()) {
            EventTracker.trackEvent(context, "expertlist_unfollow_click");
            showUnfollowDialog(position);
        } else {
            EventTracker.trackEvent(context, "expertlist_follow_click");
            if (presenter != null) {
                presenter.follow(position, entity.getExpertId());
            }
        }

    }

    @Override
    public void showToast(String message) {
        // Nothing is shown once the host activity is finishing, and empty messages are dropped
        // too.
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            new CommonDialog.Builder(context).setMessage(message).setPositiveButton(R.string.confirm).build().show();
        }
    }

    @Override
    public void hideProgress2() {
        // Shows the host's login dialog when the host is a BaseActivity.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoginDialog();
        }
    }

    public void initView(View view) {
        emptyRootView = (FrameLayout) view.findViewById(R.id.empty_root_view);
        emptyTextView = (TextView) view.findViewById(R.id.empty_text);
        emptyImageView = (ImageView) view.findViewById(R.id.empty_image);
        networkErrorView = (FrameLayout) view.findViewById(R.id.fl_network_error);
        networkErrorView.setOnClickListener(this);
        loadingView = (DotLoadingView) view.findViewById(R.id.recycler_progress);
        refreshLayout = (PullToRefreshView) view.findViewById(R.id.pull2refresh_container);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.base_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        UnitUtils.setPadding(recyclerView, 0, DensityUtils.dp2px(context, 10), 0, 0);
        emptyTextView.setText(R.string.no_expert_tip);
        emptyImageView.setImageResource(R.drawable.no_expert_tip);

        // The presenter is created here, with the URL read in onCreate, so it exists only after
        // the view is built. Load-more stays off until setListVisible or setLoadMoreEnabled turns
        // it on and registers the listener.
        presenter = new ExpertListPresenter(context, this, listUrl);
        adapter = new ExpertListAdapter(items, false);
        adapter.setEnableLoadMore(false);
        adapter.setFollowListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> onExpertItemClick(baseQuickAdapter, view1, i));
    }


    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Pulling is always re-enabled; the argument only decides whether load-more is switched
        // off after the current page completes.
        refreshLayout.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreComplete();
            if (!enabled) {
                adapter.setEnableLoadMore(false);
            }
        }

    }

    private BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The follow broadcast is matched against the row at clickedPosition, and that row is
            // updated only when the expert id matches and the reported state differs. For example,
            // after opening row 2, a broadcast with that expert's id and true sets row 2 to
            // followed if it was not already.
            if (intent.getAction().equals("com.sina.lottery.gai_expert_follow")) {
                boolean result = false;
                String expertId = "";
                if (intent.hasExtra("key_expert_id")) {
                    expertId = intent.getStringExtra("key_expert_id");
                }
                if (intent.hasExtra("com.sina.lottery.gai_expert_follow") && intent.getBooleanExtra("com.sina.lottery.gai_expert_follow", false)) {
                    result = true;
                }
                if (!TextUtils.isEmpty(expertId) && clickedPosition < items.size()) {
                    if (items.get(clickedPosition) != null && TextUtils.equals(expertId, items.get(clickedPosition).getExpertId())) {
                        if (result != items.get(clickedPosition).isFollowed()) {
                            setLoadResult(result, clickedPosition);
                            clickedPosition = 0;
                        }
                    }
                }
            } else if (intent.getAction().equals("login_status_changed")) {
                // After a login change, the list reloads only if the first page was already
                // requested and the user is now logged in; before that, the lazy first load
                // fetches the list anyway.
                if (!needsLazyLoad) {
                    if (UserHelper.isLogin()) {
                        refreshFromTop();
                    }
                }

            }
        }
    };

    public void lazyLoad() {
        // Called from both onActivityCreated and setUserVisibleHint, so whichever of the two
        // conditions is met last starts the first page; the flag is cleared before the request so
        // the request is not repeated.
        if (viewCreated && getUserVisibleHint()) {
            if (needsLazyLoad) {
                needsLazyLoad = false;
                if (presenter != null) {
                    presenter.loadFirstPage();
                }
            }

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_network_error) {
            // Tapping the error view retries from the first page.
            presenter.loadFirstPage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            listUrl = args.getString("expert_list_url");
            tabId = args.getString("key_tab_id");
        }
        // The receiver is registered here and unregistered in onDestroy, so broadcasts arrive for
        // the whole fragment lifetime, including while the page is offscreen.
        BroadcastHelper.getRegisterBuilder()
                .addAction("com.sina.lottery.gai_expert_follow")
                .addAction("login_status_changed")
                .setReceiver(followReceiver).register();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_list, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before the presenter is released.
        BroadcastHelper.unregisterBroadcast(followReceiver);
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            presenter.loadNextPage();
        }
    }

    @Override
    public void onLoadingMore() {
        // Pulling is disabled while a next page loads so that a refresh cannot overlap it;
        // onRefreshEnd and setRefreshEnabled turn it back on.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * 从顶部刷新
     */
    public void refreshFromTop() {
        // Scrolls to the top and shows the spinner at once, then refreshes after 500 ms; the
        // refresh is skipped when the view or presenter is not yet built.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null && presenter != null) {
            refreshLayout.setRefreshing(true);
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.refresh();
                }
            }, 500);
        }
    }

    @Override
    public void setListVisible(boolean isVisible) {
        // Stops the spinner; when the list is to be shown, load-more is turned on and bound to the
        // recycler view.
        refreshLayout.setRefreshing(false);
        if (adapter != null && isVisible) {
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (adapter != null && enabled) {
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void showContent() {
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        networkErrorView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        emptyRootView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        // The list is made invisible rather than gone, so it keeps its place in the layout while
        // the loading dots show.
        refreshLayout.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    /**
     * Callers pass an index already checked against items.
     */
    public void showUnfollowDialog(int position) {
        final String expertId = items.get(position).getExpertId();
        new CommonDialog.Builder(context).setMessage(R.string.expert_unfollow_dialog_tip).setPositiveButton(R.string.confirm).setOnConfirmListener(
                new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        // The expert is captured when the dialog opens, and its current position
                        // is looked up only on confirm.
                        for (int i = 0; i < items.size(); i++) {
                            if (presenter != null && items.get(i) != null && TextUtils.equals(expertId, items.get(i).getExpertId())) {
                                // Only the first row with that id is unfollowed, and nothing
                                // happens if the expert is no longer in the list.
                                presenter.unfollow(i, expertId);
                                return;
                            }
                        }
                    }
                }
        ).setNegativeButton(R.string.cancel).build().show();
    }
}
