/*
 * Shows one list page. Set up the Builder and pass it to initRecycler before onCreateView:
 * onCreateView then attaches the adapter and pull listener, and runs the first load when autoLoad
 * is on. Every request goes through request, and its answer arrives in success or mistake. Each
 * state method stops the pull spinner and then shows or hides a single text view over the list,
 * for empty or error. A tap on that text refreshes through reloadData. Each successful answer
 * replaces the adapter's whole data.
 */
package com.sina.lottery.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.pull2refresh.PullToRefreshView;
import com.sina.lottery.common.R;

import java.util.List;

/**
 * A page showing one server list at requestUrl, as its Builder describes: the first load asks
 * with request code 1, a refresh (pull, onRefresh, loadData) with code 2. success parses the
 * list of the Builder's item class into the adapter and calls onDataLoaded; subclasses may handle
 * the answer themselves instead.
 */
public abstract class BaseRecyclerFragmentV2 extends BaseFragment {
    /**
     * Both codes are passed on to success and onDataLoaded, so subclasses can tell a first load
     * from a refresh. Only CODE_REFRESH turns the pull spinner on.
     */
    protected static final int CODE_FIRST_LOAD = 1;
    protected static final int CODE_REFRESH = 2;

    protected String requestUrl;
    protected PullToRefreshView refreshLayout;
    protected RecyclerView recyclerView;
    private TextView stateView;
    /**
     * Set by initRecycler. While it is null, onCreateView attaches no adapter, sets no refresh
     * listener and starts no first load.
     */
    private Builder builder;

    /**
     * An inner class, so it is built on a fragment instance, and it writes straight into that
     * fragment's requestUrl.
     */
    public class Builder {
        final BaseQuickAdapter adapter;
        final Class<?> clazz;
        boolean refreshEnabled = true;
        boolean autoLoad = true;
        int emptyImage;
        String emptyText;

        /**
         * The constructor itself sets the fragment's requestUrl, so the URL takes effect as soon
         * as a Builder is created, even before initRecycler is called.
         */
        public Builder(BaseQuickAdapter adapter, String url, Class<?> clazz) {
            this.adapter = adapter;
            this.clazz = clazz;
            requestUrl = url;
        }

        public void setRefreshEnabled(boolean enabled) {
            refreshEnabled = enabled;
        }

        /** Paging is not supported: the whole list comes in one answer. */
        public void setLoadMoreEnabled(boolean enabled) {
        }

        /** The codes of the first load and refresh are fixed (1 and 2). */
        public void setRequestCode(int code) {
        }

        public void setPageSize(int size) {
        }

        /** Every page loads as soon as its view exists, lazy or not. */
        public void setLazyLoad(boolean lazy) {
        }

        /** Off: the page loads only when loadData/onRefresh is called. */
        public void setAutoLoad(boolean auto) {
            autoLoad = auto;
        }

        public void setEmptyImage(int res) {
            emptyImage = res;
        }

        public void setEmptyText(String text) {
            emptyText = text;
        }
    }

    /**
     * Must run before onCreateView, which is the only place the adapter, refresh switch and auto
     * load are read from the builder.
     */
    protected void initRecycler(Builder builder) {
        this.builder = builder;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_recycler_page, container, false);
        refreshLayout = root.findViewById(R.id.recycler_refresh);
        recyclerView = root.findViewById(R.id.recycler_list);
        stateView = root.findViewById(R.id.recycler_state);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A tap on the empty or error text runs reloadData, which goes through onRefresh. That
        // rebuilds the URL and requests with CODE_REFRESH.
        stateView.setOnClickListener(v -> reloadData());
        if (builder != null) {
            recyclerView.setAdapter(builder.adapter);
            refreshLayout.setEnabled(builder.refreshEnabled);
            refreshLayout.setOnRefreshListener(this::onRefresh);
        }
        // Runs after the adapter is attached and before the first request. The first load uses
        // requestUrl as it stands, because buildRequestUrl is called only on refresh.
        initView(root);
        if (builder != null && builder.autoLoad) {
            request(CODE_FIRST_LOAD);
        }
        return root;
    }

    public void initView(View view) {
    }

    /**
     * A hook run before every refresh request, so a subclass can rewrite requestUrl there. The
     * first load does not call it.
     */
    public void buildRequestUrl() {
    }

    public void refreshPage() {
        onRefresh();
    }

    public void onRefresh() {
        buildRequestUrl();
        request(CODE_REFRESH);
    }

    public void reloadData() {
        onRefresh();
    }

    /**
     * Unlike onRefresh, this skips buildRequestUrl and reuses the current requestUrl.
     */
    public void loadData() {
        request(CODE_REFRESH);
    }

    /**
     * With no URL nothing is sent and the spinner stays as it was. A first load never shows the
     * spinner; only a refresh does.
     */
    private void request(int code) {
        if (requestUrl == null) {
            return;
        }
        if (refreshLayout != null && code == CODE_REFRESH) {
            refreshLayout.setRefreshing(true);
        }
        getNewTaskBuilder().url(requestUrl).method(HttpMethod.GET).requestCode(code).build().execute();
    }

    @Override
    public void success(int requestCode, String response) {
        // The answer is parsed twice: first for its status, then for the items. A missing result,
        // a missing status or any status code other than 0 shows the error text.
        ResultEntity<?> result = ParseObj.getResultList(response, builder.clazz);
        if (result == null || result.getStatus() == null || result.getStatus().getCode() != 0) {
            showError();
            return;
        }
        List list = ParseObj.getList(response, builder.clazz);
        // The new list replaces the old data instead of being appended. For example, 3 items
        // followed by a refresh that returns 2 leaves 2 rows.
        builder.adapter.getData().clear();
        builder.adapter.getData().addAll(list);
        builder.adapter.notifyDataSetChanged();
        // When the adapter has a header, an empty list still counts as content, so the header
        // stays visible and no empty text covers it.
        if (list.isEmpty() && builder.adapter.getHeaderLayoutCount() == 0) {
            showEmpty();
        } else {
            showContent();
        }
        // Reached only on a parsed answer with code 0, after the list and state views are updated.
        onDataLoaded(requestCode, list);
    }

    @Override
    public void mistake(int requestCode, RequestError error, String message) {
        showError();
    }

    public void onDataLoaded(int requestCode, List dataList) {
    }

    public void enableLoadMore(boolean enable) {
        if (builder != null) {
            builder.adapter.setEnableLoadMore(enable);
        }
    }

    /**
     * Each state method stops the spinner first, so it also ends when the state text view does not
     * exist yet.
     */
    public void showContent() {
        stopRefreshing();
        if (stateView == null) {
            return;
        }
        stateView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        stopRefreshing();
        if (stateView == null) {
            return;
        }
        // Uses the Builder's text, or the default empty string when none was set. An emptyImage of
        // 0 draws no image above the text.
        stateView.setText(builder.emptyText != null ? builder.emptyText : getString(R.string.recycler_empty));
        stateView.setCompoundDrawablesWithIntrinsicBounds(0, builder.emptyImage, 0, 0);
        stateView.setVisibility(View.VISIBLE);
    }

    public void showError() {
        stopRefreshing();
        if (stateView == null) {
            return;
        }
        // Clears the image that showEmpty may have set, so the error text shows without it.
        stateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        stateView.setText(R.string.recycler_error);
        stateView.setVisibility(View.VISIBLE);
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
