/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which no registry serves. A FrameLayout
 * around one content view: pulling the content down past its top shows the header and, once let
 * go far enough, refreshes; pulling it up past its end shows the footer and loads more. The
 * listener is told at the start of each; refreshComplete() hides the header or footer again.
 * The header and footer come from the creator set with setDefaultCreator.
 */
package me.dkzwm.widget.srl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import me.dkzwm.widget.srl.d.d_2;
import me.dkzwm.widget.srl.extra.IRefreshView;

public class SmoothRefreshLayout extends FrameLayout {
    private static b_2 sCreator;

    /** Told when a refresh (pulled down) or a load of more (pulled up) starts. */
    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadingMore();
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;

    private final int touchSlop;
    private final Indicator indicator = new Indicator();
    private IRefreshView<d_2> header;
    private IRefreshView<d_2> footer;
    private View content;
    private OnRefreshListener listener;
    private boolean disableRefresh;
    private boolean disableLoadMore;
    private int state = IDLE;
    /** How far the content is moved: down (header shows) above 0, up (footer shows) below. */
    private float offset;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private ValueAnimator animator;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sCreator != null) {
            setHeaderView(sCreator.a(this));
            setFooterView(sCreator.b(this));
        }
    }

    public static void setDefaultCreator(b_2 creator) {
        sCreator = creator;
    }

    public void setHeaderView(IRefreshView<d_2> view) {
        IRefreshView<d_2> old = header;
        header = view;
        swap(old, view, Gravity.TOP);
    }

    public void setFooterView(IRefreshView<d_2> view) {
        IRefreshView<d_2> old = footer;
        footer = view;
        swap(old, view, Gravity.BOTTOM);
    }

    private void swap(IRefreshView<d_2> old, IRefreshView<d_2> view, int gravity) {
        if (old != null) {
            removeView(old.getView());
        }
        if (view != null) {
            addView(view.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDisableRefresh(boolean disable) {
        disableRefresh = disable;
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoadingMore() {
        return state == LOADING_MORE;
    }

    /** Starts a refresh as if pulled down; false when one is already going on or refresh is off. */
    public boolean autoRefresh() {
        if (state != IDLE || disableRefresh || header == null) {
            return false;
        }
        begin(REFRESHING);
        return true;
    }

    /** Ends the refresh or load of more going on, and hides the header or footer. */
    public void refreshComplete() {
        if (state == IDLE) {
            return;
        }
        (state == REFRESHING ? header : footer).onRefreshComplete(this);
        state = IDLE;
        animateTo(0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findContent();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        findContent();
    }

    private void findContent() {
        content = null;
        for (int i = 0; i < getChildCount() && content == null; i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                content = child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private boolean canPullDown() {
        return !disableRefresh && header != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return !disableLoadMore && footer != null && !content.canScrollVertically(1);
    }

    /** Starts a drag once the finger has gone past the slop in a direction that can be pulled. */
    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && canPullDown()) {
            pullingDown = true;
        } else if (dy < -touchSlop && canPullUp()) {
            pullingDown = false;
        } else {
            return false;
        }
        downY = ev.getY();
        dragging = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content == null || state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDrag(ev);
            default:
                dragging = false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content == null || state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev)) {
                    float pull = (ev.getY() - downY) / 2;
                    setOffset(pullingDown ? Math.max(0, pull) : Math.min(0, pull));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (header != null && offset > 0 && offset >= refreshHeight(header)) {
            begin(REFRESHING);
        } else if (footer != null && offset < 0 && -offset >= refreshHeight(footer)) {
            begin(LOADING_MORE);
        } else {
            animateTo(0);
        }
    }

    private void begin(int what) {
        state = what;
        IRefreshView<d_2> view = what == REFRESHING ? header : footer;
        int height = refreshHeight(view);
        animateTo(what == REFRESHING ? height : -height);
        view.onRefreshBegin(this, indicator);
        if (listener != null) {
            if (what == REFRESHING) {
                listener.onRefreshing();
            } else {
                listener.onLoadingMore();
            }
        }
    }

    private static int refreshHeight(IRefreshView<d_2> view) {
        View v = view.getView();
        return Math.max(v.getHeight(), v.getMinimumHeight());
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (state == IDLE && offset == 0) {
                    if (header != null) {
                        header.onReset(SmoothRefreshLayout.this);
                    }
                    if (footer != null) {
                        footer.onReset(SmoothRefreshLayout.this);
                    }
                }
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
        if (state == IDLE && dragging) {
            IRefreshView<d_2> view = offset > 0 ? header : footer;
            if (view != null) {
                view.onRefreshPositionChanged(this, indicator);
            }
        }
    }

    private void applyOffset() {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.getView().setTranslationY(Math.max(offset, 0) - header.getView().getHeight());
        }
        if (footer != null) {
            footer.getView().setTranslationY(Math.min(offset, 0) + footer.getView().getHeight());
        }
    }

    /** How far the pulled header or footer is out, and how far it must come out to refresh. */
    private class Indicator implements d_2 {
        @Override
        public int getCurrentPos() {
            return (int) Math.abs(offset);
        }

        @Override
        public int getOffsetToRefresh() {
            IRefreshView<d_2> view = offset >= 0 ? header : footer;
            return view == null ? 0 : refreshHeight(view);
        }
    }
}
