/*
 * Shows a paged list of free expert articles, starting with a normal load from onCreate once the
 * views are injected and the adapter is built. Normal, refresh and load-more requests each rebuild
 * the URL from the shared page counter and send a GET tagged with their request code. success and
 * mistake switch on that code to fill or extend the adapter's data and pick the content, empty or
 * error layout. page is reset to 1 by normal loads and refreshes and advanced by onCurrentDataOver
 * after each non-empty batch, so the next load-more asks for the following page. hasContent stops
 * a failed refresh from replacing rows already on screen with the error view.
 */
package com.sina.lottery.gai.expert.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.pull2refresh.PullToRefreshView;
import com.sina.lottery.base.utils.NetworkUtils;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.entity.ItemExpertDocEntity;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.expert.adapter.DocListAdapter;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家免费文章列表
 */

@Route(path = "/qt/freeDocList")
public class FreeDocListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnRefreshListener, OnLoadMoreListener {

    /**统一为页面来源的名称，防止冲突的参数*/
    public static final String SOURCE = "source";

    /**
     * 页数
     */
    public int page = 1;
    /**
     * 每页数量
     */
    private int pageSize = 10;

    /**
     * These codes travel with each request and come back as requestId in success and mistake,
     * which is how a response finds its flow.
     */
    public final static int REQ_NORMAL = 0x1;//普通加载数据
    public final static int REQ_REFRESH = 0x2;//下拉刷新
    public final static int REQ_MORE = 0x3;//加载更多

    /** 当前界面的专家文章列表*/
    private List<ItemExpertDocEntity> docList = new ArrayList<>();

    /** 请求的通用接口地址*/
    private String requestPath;

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;

    /** 通用的返回按钮*/
    @ViewInject(R.id.left_button)
    private ImageView backButton;

    /** 通用标题样式*/
    @ViewInject(androidx.media.R.id.title)
    private TextView titleView;

    /** 网络错误提示布局*/
    @ViewInject(R.id.fl_network_error)
    private FrameLayout networkErrorView;

    @ViewInject(R.id.empty_root_view)
    private FrameLayout emptyRootView;

    @ViewInject(R.id.empty_text)
    private TextView emptyTextView;

    /** 下拉刷新和加载更多的布局*/
    @ViewInject(R.id.free_doc_pull2refresh_container)
    private PullToRefreshView refreshView;

    /** 内容的列表控件*/
    @ViewInject(R.id.free_doc_recycler)
    private RecyclerView recyclerView;
    @ViewInject(R.id.free_doc_progress)
    private DotLoadingView progressView;

    /**
     * Built in init over docList; responses edit its getData() list directly and then call
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter adapter;


    /** 标识内容界面是否已经显示且有内容*/
    private boolean hasContent = false;

    //统一统计来源和路径
    private String source;

    /**
     * 请求数据
     */
    private void sendRequest(int requestType) {
        // With no URL, no request is sent and the layouts are reset, so no spinner or progress
        // view is left running.
        if (TextUtils.isEmpty(requestPath)) {
            clearUIStatus();
            return;
        }
        // The request type is passed as the request code and returns as requestId in success or
        // mistake.
        getNewTaskBuilder()
                .url(requestPath)
                .method(HttpMethod.GET)
                .requestCode(requestType)
                .build()
                .execute();
    }

    private void init() {
        ViewMarginKt.setMarginTop(toolbar);
        backButton.setOnClickListener(this);
        titleView.setText(R.string.free_doc_list_title);
        emptyTextView.setText(R.string.no_free_doc_tip);
        networkErrorView.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Source page and list type tag the adapter's items. The list type joins the intent's
        // source, a path-mark string and the class name when a source was given, otherwise it is
        // the class name alone.
        adapter = new DocListAdapter(docList);
        ((DocListAdapter)adapter).setSourcePage("free_expert_docs");
        if(!TextUtils.isEmpty(source)) {
            ((DocListAdapter)adapter).setListType(source + getString(R.string.source_path_mark) + getClassName());
        } else {
            ((DocListAdapter)adapter).setListType(getClassName());
        }

        // Load-more stays off until a response reports a full page.
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        recyclerView.setAdapter(adapter);
    }

    private void showContent() {
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        // Clears the adapter data before hiding the list, so old rows do not reappear when the
        // list is shown again.
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        refreshView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        emptyRootView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        emptyRootView.setVisibility(View.GONE);
        refreshView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * 拼接请求地址
     */
    public void buildPath() {

        // Fills the free-doc URL template with the current page and pageSize, read at call time,
        // so callers must set or keep page before calling this.
        requestPath = String.format(ShopApiUrls.Expert.FREE_DOC_LIST, "", "1", page, pageSize);
    }
    /**
     * 请求地址为空时恢复界面状态
     */
    public void clearUIStatus() {
        refreshView.setRefreshing(false);//关闭下拉刷新,和上拉加载更多
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
    }

    /**
     * A failed normal load shows the error view. A failed refresh shows it only when nothing has
     * loaded yet, so existing rows stay. A failed load-more only marks the footer failed and
     * re-enables pull-to-refresh.
     */
    @Override
    public void mistake(int requestId, RequestError error, String errMsg) {
        super.mistake(requestId, error, errMsg);
        switch (requestId) {
            case REQ_NORMAL:
                onLoadOver(false);
                showError();
                break;
            case REQ_REFRESH:
                onRefreshOver(false);
                if (!hasContent) {
                    showError();
                }
                break;
            case REQ_MORE:
                onLoadMoreFail();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.fl_network_error:
                // Retrying from the error layout restarts at page 1 with the full-screen progress
                // view.
                requestNormal();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewMarginKt.setStatusBarStyle(this);
        setContentView(R.layout.activity_free_doc_list);
        ViewInjectUtils.inject(this);
        // source is optional; without it the adapter's list type is the class name alone.
        if(getIntent() != null && getIntent().hasExtra(SOURCE)) {
            source = getIntent().getStringExtra(SOURCE);
        }
        // init must run before requestNormal because onLoading and the responses use the adapter
        // and the injected views.
        init();
        requestNormal();
    }

    /**
     * 当前批次的数据加载完毕，有数据时页数加一
     */
    public void onCurrentDataOver(int requestId, List data) {
        // Receives the adapter's whole data rather than the new batch, so page advances whenever
        // the adapter holds rows; e.g. page 1 loads 10 rows, page becomes 2, and the next
        // requestMore asks for page 2.
        if (data != null && data.size() > 0) {
            page++;
        }
    }

    @Override
    public void onLoadMore() {
        // Offline, the footer is marked failed without sending a request, so the user can trigger
        // it again.
        if (NetworkUtils.isNetworkAvailable()) {
            requestMore();
        } else {
            if (adapter != null) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * 加载更多失败，应恢复刷新控件状态，状态值必须置为true，避免无法加载更多
     */
    public void onLoadMoreFail() {
        refreshView.setEnabled(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * 加载更多完成
     */
    public void onLoadMoreOver(boolean hasMore) {
        // Unlike onLoadOver and onRefreshOver, this both enables and disables the footer depending
        // on hasMore, and re-attaches this activity as its listener.
        refreshView.setEnabled(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreComplete();
            if (!hasMore) {
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }else{
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().setOnLoadMoreListener(this);
            }
        }

    }

    /**
     * Only ever enables load-more; when hasMore is false the footer keeps its previous state.
     */
    public void onLoadOver(boolean hasMore) {
        if (adapter != null && hasMore) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
    }

    /**
     * 开始加载
     */
    public void onLoading() {
        emptyRootView.setVisibility(View.GONE);//隐藏错误空白页
        networkErrorView.setVisibility(View.GONE);
        refreshView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
        progressView.startLoading();
    }

    /**
     * 正在加载更多数据
     */
    public void onLoadingMore() {
        // Disables pull-to-refresh, so a refresh cannot reset page while a more-request is in
        // flight; onLoadMoreOver and onLoadMoreFail turn it back on.
        refreshView.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        requestRefresh();
    }

    public void onRefreshOver(boolean hasMore) {
        refreshView.setRefreshing(false);
        if (adapter != null && hasMore) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
    }

    /**
     * 开始刷新状态
     */
    public void onRefreshing() {
        // Checks first so a user pull, which already shows the spinner, is not restarted.
        // Load-more is disabled so paging cannot overlap the page-1 refresh.
        if (!refreshView.getRefreshing()) {
            refreshView.setRefreshing(true);
        }
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    /**
     * 请求数据
     */
    public void requestMore() {
        // Leaves page as it is and relies on onCurrentDataOver having advanced it after the
        // previous batch.
        onLoadingMore();
        buildPath();
        sendRequest(REQ_MORE);
    }

    /**
     * 请求数据
     */
    public void requestNormal() {
        onLoading();
        // Reset before buildPath so the URL asks for page 1.
        page = 1;
        buildPath();
        sendRequest(REQ_NORMAL);
    }

    /**
     * 下拉刷新请求数据
     */
    public void requestRefresh() {
        onRefreshing();
        page = 1;
        buildPath();
        sendRequest(REQ_REFRESH);
    }

    /**
     * Parses status and list once, then branches on requestId. Code 0 with rows fills the data.
     * Codes 2000 to 2999 show the re-login dialog. Any other code, or a missing status or list,
     * counts as failure. hasMore means a full page: with pageSize 10, 10 rows means more and 7
     * rows means this is the last page.
     */
    @Override
    public void success(int requestId, String result) {
        super.success(requestId, result);
        ResultEntity.StatusBean status = ParseObj.getStatus(result);
        List dataList = ParseObj.getList(result, ItemExpertDocEntity.class);
        switch (requestId) {
            case REQ_NORMAL:
                if (status != null && dataList != null) {
                    if (status.getCode() == 0) {
                        if (dataList.size() > 0) {
                            boolean hasMore = dataList.size() >= pageSize;
                            if (adapter != null) {
                                adapter.getData().clear();
                                adapter.getData().addAll(dataList);
                                adapter.notifyDataSetChanged();
                                onCurrentDataOver(REQ_NORMAL, adapter.getData());
                            }
                            if (!hasContent) {
                                hasContent = true;
                            }
                            onLoadOver(hasMore);
                            showContent();
                        } else {
                            onLoadOver(false);
                            showEmpty();
                        }
                    } else if (status.getCode() >= 2000 && status.getCode() < 3000) {
                        // A login-expired code leaves the layouts as they were, with load-more not
                        // enabled.
                        showLoginDialog(getString(R.string.relogin_remind));
                        onLoadOver(false);

                    } else {
                        onLoadOver(false);
                        showError();
                    }
                } else {
                    onLoadOver(false);
                    showError();
                }
                break;
            case REQ_MORE:
                if (status != null && dataList != null) {
                    if (status.getCode() == 0) {
                        if (dataList.size() > 0) {
                            // The same full-page test written as a negation, e.g. 10 rows with
                            // pageSize 10 gives true.
                            boolean hasMore = !(dataList.size() < pageSize);
                            if (adapter != null) {
                                // Appends without clearing, so earlier pages stay in the list.
                                adapter.getData().addAll(dataList);
                                adapter.notifyDataSetChanged();
                                onCurrentDataOver(REQ_MORE, adapter.getData());
                            }
                            onLoadMoreOver(hasMore);
                        } else {
                            onLoadMoreOver(false);
                        }
                    } else if (status.getCode() >= 2000 && status.getCode() < 3000) {
                        showLoginDialog(getString(R.string.relogin_remind));
                        onLoadMoreOver(false);
                    } else {
                        onLoadMoreOver(false);
                    }
                } else {
                    onLoadMoreOver(false);
                }
                break;
            case REQ_REFRESH:
                if (status != null && dataList != null) {
                    if (status.getCode() == 0) {
                        if (dataList.size() > 0) {
                            boolean hasMore = dataList.size() >= pageSize;
                            if (adapter != null) {
                                adapter.getData().clear();
                                adapter.getData().addAll(dataList);

                                adapter.notifyDataSetChanged();
                                onCurrentDataOver(REQ_REFRESH, adapter.getData());
                            }
                            if (!hasContent) {
                                hasContent = true;
                            }
                            onRefreshOver(hasMore);
                            showContent();
                        } else {
                            onRefreshOver(false);
                            showEmpty();
                        }

                    } else if (status.getCode() >= 2000 && status.getCode() < 3000) {
                        showLoginDialog(getString(R.string.relogin_remind));

                        onRefreshOver(false);
                    } else {
                        onRefreshOver(false);
                        // A refresh with a non-zero code keeps any rows already shown; the error
                        // view appears only when nothing has loaded yet.
                        if (!hasContent) {
                            showError();
                        }
                    }
                } else {
                    onRefreshOver(false);
                    if (!hasContent) {
                        showError();
                    }
                }
                break;
        }
    }
}
