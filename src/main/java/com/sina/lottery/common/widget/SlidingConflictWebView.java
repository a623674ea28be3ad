/*
 * A nested-scrolling WebView that settles horizontal swipes between itself and an enclosing
 * ViewPager. On touch down it asks the nearest ViewPager ancestor not to intercept, so the page
 * scrolls its own content. When horizontal scrolling hits a bound, or the gesture ends or is
 * cancelled, it lets the ViewPager intercept again so the pager can change page.
 */
package com.sina.lottery.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public class SlidingConflictWebView extends NestedScrollWebViewV2 {

    /**
     * When true, reaching a horizontal bound does not release the ViewPager; reset to false when
     * each gesture ends.
     */
    private boolean blocked;

    public SlidingConflictWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SlidingConflictWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlidingConflictWebView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
    }

    /**
     * Walks up the parent chain and returns the first ViewPager, or null when there is none, in
     * which case the callers do nothing.
     */
    private ViewParent getViewPagerParent() {
        ViewParent viewParent = getParent();
        while (viewParent != null) {
            if (viewParent instanceof ViewPager) return viewParent;
            viewParent = viewParent.getParent();
        }
        return null;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedX means the horizontal scroll stopped at a bound, so the swipe is handed back to
        // the ViewPager.
        if (clampedX && !blocked) {
            ViewParent viewParent = getViewPagerParent();
            if (viewParent != null) viewParent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ViewParent viewParent = getViewPagerParent();
                if (viewParent != null) viewParent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                viewParent = getViewPagerParent();
                if (viewParent != null) viewParent.requestDisallowInterceptTouchEvent(false);
                blocked = false;
                break;
        }
        return super.onTouchEvent(event);
    }
}
