/*
 * A frame that takes over a downward drag from its child once the finger passes the touch slop
 * while no visible child can scroll further up. Releasing past four slops sets refreshing and
 * calls the listener; while refreshing or disabled, touches go to the child until
 * setRefreshing(false).
 */
package com.sina.lottery.base.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child; pulling down while the child is at its top starts a refresh
 * (OnRefreshListener.onRefresh) until setRefreshing(false).
 */
public class PullToRefreshView extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    /**
     * The Y of the last ACTION_DOWN seen in onInterceptTouchEvent; onTouchEvent measures the pull
     * from it.
     */
    private float downY;
    private final int touchSlop;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * True unless a visible child can still scroll up, so an empty frame counts as at its top.
     */
    private boolean childAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return ev.getY() - downY > touchSlop && childAtTop();
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isEnabled() && !refreshing
                && ev.getY() - downY > touchSlop * 4) {
            refreshing = true;
            if (listener != null) listener.onRefresh();
        }
        return true;
    }
}
