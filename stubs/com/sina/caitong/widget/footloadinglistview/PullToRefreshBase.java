/*
 * Stand-in for the maker's pull-to-refresh list widget, written from the app's calls only. Wraps
 * one refreshable view: pulled down from its top, an indicator grows above the content and, let
 * go far enough, stays while the listener's onPullDownToRefresh works, until onRefreshComplete().
 * Pulling up from the end (onPullUpToRefresh) is FootLoadingListView's foot loading.
 */
package com.sina.caitong.widget.footloadinglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** Which ends of the content can be pulled to refresh. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean fromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean fromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final int threshold;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        addHeader(header);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the pull indicator, height 0 until pulled, above the content. */
    protected void addHeader(View header) {
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh going on and hides the indicator. */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        header.setText("下拉刷新");
    }

    protected OnRefreshListener2<T> getListener() {
        return listener;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && mode.fromStart() && !refreshableView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = ev.getY() - downY > touchSlop;
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(pulled);
                header.setText(pulled >= threshold ? "释放刷新" : "下拉刷新");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pulled >= threshold) {
                    refreshing = true;
                    setHeaderHeight(threshold);
                    header.setText("正在刷新...");
                    if (listener != null) {
                        listener.onPullDownToRefresh(this);
                    }
                } else {
                    setHeaderHeight(0);
                }
                break;
            default:
        }
        return true;
    }
}
