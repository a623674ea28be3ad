/*
 * Shows the account balance in a header above a paged list of account log rows, with
 * pull-to-refresh and load-more. A full load or a refresh first clears the lastWalletLogNo cursor,
 * rebuilds mPath and requests the balance. The balance reply, whether it succeeds or fails, fills
 * or hides the header and then requests the first page as REQ_NORMAL or REQ_REFRESH, chosen by
 * isRefreshing. Each page reply stores the wallet log number of the last row as the cursor that
 * the next load-more path is built from. A login-status broadcast reloads everything once the user
 * is logged in.
 */
package com.sina.lottery.gai.personal.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.SignUtil;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.pull2refresh.PullToRefreshView;
import com.sina.lottery.base.utils.NetworkUtils;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.base.utils.amount.AmountUtils;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.event.UserAccountEvent;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.personal.adapter.AccountRecyclerAdapter;
import com.sina.lottery.gai.personal.entity.AccountListEntity;
import com.sina.lottery.sports.R;
import com.sina.lottery.user.api.UserApiUrls;
import com.sina.lottery.user.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the router path below; the activity is also the click, refresh and load-more
 * listener for its own views.
 */
@Route(path = "/personal/accountDetail")
public class AccountDetailActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(androidx.media.R.id.title)
    private TextView          titleView;
    @ViewInject(R.id.left_button)
    private ImageView         leftButton;
    @ViewInject(R.id.account_refresh_container)
    private PullToRefreshView refreshContainer;
    @ViewInject(R.id.account_detail_list)
    private RecyclerView      recyclerView;

    @ViewInject(R.id.empty_root_view)
    private FrameLayout      emptyRootView;
    @ViewInject(R.id.fl_network_error)
    private FrameLayout      networkErrorView;
    @ViewInject(R.id.account_detail_loading)
    private DotLoadingView   loadingView;

    private LinearLayout     headerContainer;
    private TextView         balanceText;
    private TextView         depositText;
    private TextView         giftText;

    private BaseQuickAdapter adapter;
    /**
     * Backing list given to the adapter; later row changes go through adapter.getData() rather
     * than this field.
     */
    private List<AccountListEntity> accountList = new ArrayList<>();
    /**
     * Set once the first non-empty page is shown and never cleared; while it is true, failed
     * refreshes keep the old rows on screen instead of switching to the error view.
     */
    public boolean isContentSuc = false;
    private View headerView;
    /**
     * A page holding at least this many rows is taken to mean more may follow: a page of 20 rows
     * turns load-more on, and a page of 13 turns it off.
     */
    private int     pageSize = 20;
    /**
     * Tells the balance reply which page request to chain: REQ_REFRESH after a pull, REQ_NORMAL
     * after a full load.
     */
    private boolean isRefreshing;
    private UserAccountEvent accountEvent;

    /**
     * Request codes passed to the task builder and handed back to success and mistake, which route
     * each reply by them.
     */
    public static final int REQ_NORMAL  = 1;
    public static final int REQ_REFRESH = 2;
    public static final int REQ_MORE    = 3;
    public static final int REQ_BALANCE = 4;
    public String mPath;
    /**
     * Paging cursor: empty for the first page, otherwise the wallet log number of the last row
     * shown; buildPath formats it into mPath.
     */
    private String lastWalletLogNo;

    /**
     * Issues a GET on the current mPath, tagged with requestType; does nothing until buildPath has
     * produced a path.
     */
    private void requestPage(int requestType) {
        if (TextUtils.isEmpty(mPath)) {
            return;
        }
        getNewTaskBuilder().url(mPath).method(HttpMethod.GET).requestCode(requestType).build().execute();
    }

    /**
     * Wires the injected views and inflates the balance header, which is added to the adapter only
     * after a page arrives. Load-more starts off, and loginReceiver is registered here and
     * unregistered in onDestroy.
     */
    private void init() {
        ViewInjectUtils.inject(this);
        titleView.setText(R.string.account_detail_title);
        leftButton.setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(this);
        networkErrorView.setOnClickListener(this);
        refreshContainer.setOnRefreshListener(this);

        //header
        headerView = View.inflate(this, R.layout.header_account_detail, null);
        headerContainer = headerView.findViewById(R.id.ll_account_detail_container);
        balanceText = headerView.findViewById(R.id.tv_account_detail_balance);
        depositText = headerView.findViewById(R.id.tv_account_detail_deposit);
        giftText = headerView.findViewById(R.id.tv_account_detail_gift);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountRecyclerAdapter(accountList);
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);

        BroadcastHelper.getRegisterBuilder().addAction("login_status_changed")
                .setReceiver(loginReceiver)
                .register();
    }

    /**
     * Formats the cursor into the list URL, so it must run after lastWalletLogNo is set, as
     * requestNormal, requestRefresh and requestMore do.
     */
    public void buildPath() {
        mPath = String.format(ShopApiUrls.ApiUrls.ACCOUNT_DETAIL_LIST, lastWalletLogNo);
    }

    /**
     * Network failures routed by request code: a failed load-more marks the adapter as failed, and
     * a failed full load shows the error view. A failed balance request hides the header but still
     * requests the page, so the list loads without it.
     */
    @Override
    public void mistake(int requestType, RequestError reason, String url) {
        super.mistake(requestType, reason, url);
        switch (requestType) {
            case REQ_MORE:
                onLoadMoreFail();
                break;
            // The error view replaces the list only if no page has ever loaded. requestRefresh
            // emptied the cursor, which is why it has to be restored from the rows still shown.
            case REQ_REFRESH:
                onRefreshOver(true);
                if (!isContentSuc) {
                    showError();
                } else if (adapter != null && !adapter.getData().isEmpty()) {
                    // The rows still shown keep paging from their last row.
                    lastWalletLogNo = ((AccountListEntity) adapter.getData().get(adapter.getData().size() - 1)).getWalletLogNo();
                }
                break;
            case REQ_NORMAL:
                onLoadOver(false);
                showError();
                break;
            case REQ_BALANCE:
                accountEvent = null;
                headerContainer.setVisibility(View.GONE);
                if (isRefreshing) {
                    requestPage(REQ_REFRESH);
                } else {
                    requestPage(REQ_NORMAL);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_network_error) {
            requestNormal();
        } else if (id == R.id.left_button) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        init();
        requestNormal();
    }

    @Override
    public void onDestroy() {
        BroadcastHelper.unregisterBroadcast(loginReceiver);
        super.onDestroy();
    }


    /**
     * Re-enables pull-to-refresh, which onLoadingMore disabled, and lets the adapter show its
     * load-more failure state.
     */
    public void onLoadMoreFail() {
        refreshContainer.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * Ends a load-more round: completes the adapter's footer and keeps load-more on only when the
     * last page was full.
     */
    public void onLoadMoreOver(boolean canLoadMore) {
        refreshContainer.setEnabled(true);
        if (adapter != null) {
            adapter.loadMoreComplete();
            if (!canLoadMore) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // When offline, fails at once without a request; pull-to-refresh stays enabled because
        // onLoadingMore never ran.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            return;
        }
        requestMore();
    }

    /**
     * After a full load, turns load-more on when canFlip is true; with false it leaves the
     * adapter's current state unchanged.
     */
    public void onLoadOver(boolean canFlip) {
        if (adapter != null) {
            if (canFlip) {
                adapter.setEnableLoadMore(true);
                adapter.setOnLoadMoreListener(AccountDetailActivity.this, recyclerView);
            }
        }
    }

    public void onLoading() {
        refreshContainer.setVisibility(View.GONE);
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    /**
     * Blocks pull-to-refresh while a page is being appended, so a pull cannot reset the cursor
     * during that request.
     */
    public void onLoadingMore() {
        refreshContainer.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        requestRefresh();
    }

    public void onRefreshOver(boolean canFlip) {
        refreshContainer.setRefreshing(false);
        if (adapter != null) {
            if (canFlip) {
                adapter.setEnableLoadMore(true);
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        }
    }

    /**
     * Shows the list with the refresh spinner and turns load-more off until the refreshed page
     * decides it again.
     */
    public void onRefreshing() {
        if (!refreshContainer.getRefreshing()) {
            refreshContainer.setRefreshing(true);
        }
        refreshContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * Fetches the balance, with the version name, the version code and a signed set of common user
     * params in the URL; the reply, whatever its outcome, chains the page request.
     */
    public void requestBalance() {
        getNewTaskBuilder().url(String.format(UserApiUrls.balance, AppUtils.getVersionName(),
                AppUtils.getVersionCode() + "", SignUtil.sign(UserInfoHelper.getCommonParams())))
                .method(HttpMethod.GET)
                .requestCode(REQ_BALANCE)
                .build()
                .execute();
    }

    /**
     * Builds the path from the cursor the previous page left, so the next page starts after the
     * last row shown.
     */
    public void requestMore() {
        onLoadingMore();
        buildPath();
        requestPage(REQ_MORE);
    }

    /**
     * Full reload: shows the loading view, resets the cursor to the first page, then requests the
     * balance; the page follows as REQ_NORMAL.
     */
    public void requestNormal() {
        onLoading();
        lastWalletLogNo = "";
        buildPath();
        isRefreshing = false;
        requestBalance();
    }

    /**
     * Like requestNormal, but the list stays visible with the refresh spinner, and the page
     * follows as REQ_REFRESH.
     */
    public void requestRefresh() {
        onRefreshing();
        lastWalletLogNo = "";
        buildPath();
        isRefreshing = true;
        requestBalance();
    }

    public void showContent() {
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        refreshContainer.setVisibility(View.VISIBLE);
        refreshContainer.setEnabled(true);
        adapter.setEnableLoadMore(true);
    }

    /**
     * Clears the rows and shows the empty view, while the refresh container stays visible and
     * enabled so the user can pull again.
     */
    public void showEmpty() {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        emptyRootView.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
        refreshContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        refreshContainer.setEnabled(true);
        adapter.setEnableLoadMore(true);
    }

    /**
     * Clears the rows and shows the network-error view; tapping that view calls requestNormal
     * through onClick.
     */
    public void showError() {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        networkErrorView.setVisibility(View.VISIBLE);
        emptyRootView.setVisibility(View.GONE);
        refreshContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        refreshContainer.setVisibility(View.VISIBLE);
        refreshContainer.setEnabled(true);
        adapter.setEnableLoadMore(true);
    }

    /**
     * Besides the inherited dialog, leaves the list visible but empty and without a header, with
     * refresh finished and load-more off.
     */
    @Override
    public void showLoginDialog(String message) {
        super.showLoginDialog(message);
        showContent();
        onRefreshOver(false);
        onLoadMoreOver(false);
        adapter.getData().clear();
        adapter.removeAllHeaderView();
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses status and list from every reply, then routes by request code. For page replies,
     * status code 0 with rows counts as success, 0 without rows as empty, and anything else as an
     * error.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void success(final int requestCode, final String json) {
        super.success(requestCode, json);
        final boolean hasLoadMore;
        ResultEntity.StatusBean status = ParseObj.getStatus(json);
        List<AccountListEntity> list = ParseObj.getList(json, AccountListEntity.class);
        switch (requestCode) {
            case REQ_NORMAL:
                if (status == null || list == null) {
                    onLoadOver(false);
                    showError();
                    break;
                }

                if (status.getCode() == 0) {
                    if (list.size() > 0) {
                        // Worked example: a 20-row page gives true and keeps paging, while a 7-row
                        // page gives false and ends it.
                        hasLoadMore = list.size() >= pageSize;
                        if (adapter != null) {
                            adapter.getData().clear();
                            adapter.getData().addAll(list);
                            adapter.removeAllHeaderView();
                            adapter.addHeaderView(headerView);
                            adapter.notifyDataSetChanged();
                            // The header was removed before being re-added, so repeated loads
                            // never stack two headers. The last row's wallet log number now
                            // becomes the cursor for the next load-more.
                            AccountListEntity listEntity = (AccountListEntity) adapter.getData().get(adapter.getData().size() - 1);
                            lastWalletLogNo = listEntity.getWalletLogNo();
                        }
                        if (!isContentSuc) {
                            isContentSuc = true;
                        }
                        onLoadOver(hasLoadMore);
                        showContent();
                        adapter.setEnableLoadMore(hasLoadMore);
                    } else {
                        //结果为空
                        onLoadOver(false);
                        showEmpty();
                    }
                } else {
                    //错误
                    onLoadOver(false);
                    showError();
                }
                break;
            case REQ_REFRESH:
                // For an unparseable refresh reply, the old rows stay if any page ever loaded;
                // otherwise the error view shows.
                if (status == null || list == null) {
                    onRefreshOver(false);
                    if (!isContentSuc) {
                        showError();
                    }
                    break;
                }
                if (status.getCode() == 0) {
                    if (list.size() > 0) {
                        hasLoadMore = list.size() >= pageSize;
                        if (adapter != null) {
                            adapter.getData().clear();
                            adapter.getData().addAll(list);
                            adapter.removeAllHeaderView();
                            adapter.addHeaderView(headerView);
                            adapter.notifyDataSetChanged();
                            AccountListEntity listEntity = (AccountListEntity) adapter.getData().get(adapter.getData().size() - 1);
                            lastWalletLogNo = listEntity.getWalletLogNo();
                        }
                        if (!isContentSuc) {
                            isContentSuc = true;
                        }
                        onRefreshOver(hasLoadMore);
                        showContent();
                        adapter.setEnableLoadMore(hasLoadMore);
                    } else {
                        //结果为空
                        onRefreshOver(false);
                        showEmpty();
                    }
                } else {
                    //错误
                    onRefreshOver(false);
                    if (!isContentSuc) {
                        showError();
                    }
                }
                break;
            case REQ_MORE:
                // Load-more replies append instead of replacing, and move the cursor to the new
                // last row; an empty or unparseable page ends paging.
                if (status == null || list == null) {
                    onLoadMoreOver(false);
                    break;
                }
                if (status.getCode() == 0) {
                    if (list.size() > 0) {
                        hasLoadMore = list.size() >= pageSize;
                        if (adapter != null) {
                            adapter.getData().addAll(list);
                            adapter.notifyDataSetChanged();
                            lastWalletLogNo = ((AccountListEntity) adapter.getData().get(adapter.getData().size()-1)).getWalletLogNo();
                        }
                        onLoadMoreOver(hasLoadMore);
                        break;
                    }
                    onLoadMoreOver(false);
                } else {
                    //错误
                    onLoadMoreOver(false);
                }
                break;
            case REQ_BALANCE:
                // An empty balance is shown as 0.00, and deposit and gift are formatted into their
                // string resources. An unparseable body hides the header; either way the page
                // request follows.
                UserAccountEvent userAccount = ParseObj.getObj(json, UserAccountEvent.class);
                if (userAccount != null) {
                    headerContainer.setVisibility(View.VISIBLE);
                    balanceText.setText(TextUtils.isEmpty(userAccount.getBalance()) ? "0.00":userAccount.getBalance());
                    depositText.setText(String.format(getString(R.string.deposit_desc), AmountUtils.format(userAccount.getDeposit())));
                    giftText.setText(String.format(getString(R.string.gift_desc), AmountUtils.format(userAccount.getGift())));
                } else {
                    headerContainer.setVisibility(View.GONE);
                }
                if (isRefreshing) {
                    requestPage(REQ_REFRESH);
                } else {
                    requestPage(REQ_NORMAL);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Reloads the whole screen when the login-status broadcast arrives and the user is now logged
     * in; a logout is ignored.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("login_status_changed")) {
                boolean status = Router.getInstance().isLoggedIn();
                if (!status) {
                    return;
                }
                requestNormal();
            }
        }
    };

}
