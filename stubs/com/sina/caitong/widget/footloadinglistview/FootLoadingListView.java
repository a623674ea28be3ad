/*
 * Stand-in for the maker's foot-loading list widget, written from the app's calls only. A
 * PullToRefreshListView that, when its mode takes pulls from the end and it can add more, shows a
 * loading row at the foot once the last row comes into sight and asks the listener's
 * onPullUpToRefresh for more, until onRefreshComplete(). Item clicks get adapter positions.
 */
package com.sina.caitong.widget.footloadinglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

public class FootLoadingListView extends PullToRefreshListView {
    private TextView footer;
    private boolean canAddMore = true;
    private boolean loadingMore;

    public FootLoadingListView(Context context) {
        super(context);
        init(context);
    }

    public FootLoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        footer.setText("加载中...");
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                int rows = total - getRefreshableView().getHeaderViewsCount() - getRefreshableView().getFooterViewsCount();
                if (rows > 0 && first + visible >= total) {
                    loadMore();
                }
            }
        });
    }

    /** Whether there are more rows to load at the foot. */
    public void setCanAddMore(boolean canAddMore) {
        this.canAddMore = canAddMore;
    }

    private void loadMore() {
        if (loadingMore || isRefreshing() || !canAddMore || !getMode().fromEnd() || getListener() == null) {
            return;
        }
        loadingMore = true;
        getRefreshableView().addFooterView(footer, null, false);
        getListener().onPullUpToRefresh(this);
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        if (loadingMore) {
            loadingMore = false;
            getRefreshableView().removeFooterView(footer);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        ListView list = getRefreshableView();
        list.setOnItemClickListener(listener == null ? null : (parent, view, position, id) ->
                listener.onItemClick(parent, view, position - list.getHeaderViewsCount(), id));
    }
}
