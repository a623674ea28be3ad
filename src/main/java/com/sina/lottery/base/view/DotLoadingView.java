/*
 * Draws three dots side by side, centred in the view, each scaled and faded by a shared phase from
 * 0 to 1. One repeating ValueAnimator moves that phase and redraws the view. updateAnimation is
 * the single place that creates or cancels the animator. It runs after the loading flag changes
 * and after visibility or attach changes, so the animator exists only while all three conditions
 * hold. Detaching cancels the animator but keeps the flag, so reattaching resumes the animation.
 */
package com.sina.lottery.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The loading indicator: three dots that swell and fade in turn. The animation runs from
 * startLoading() while the view is shown and attached, and stops when it is hidden or detached.
 */
public class DotLoadingView extends View {
    private static final int DOTS = 3;
    private static final long CYCLE_MS = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ValueAnimator animator;
    private float phase;
    private boolean loading;

    public DotLoadingView(Context context) {
        this(context, null);
    }

    public DotLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 6 * density;
        paint.setColor(0xFFE63C3C);
    }

    public void startLoading() {
        loading = true;
        updateAnimation();
    }

    public void start() {
        startLoading();
    }

    public void stopLoading() {
        loading = false;
        updateAnimation();
    }

    private void updateAnimation() {
        // A new animator is made only when none exists, so repeated calls never stack animators.
        // Once any condition fails, the animator is dropped.
        boolean run = loading && isAttachedToWindow() && getVisibility() == VISIBLE;
        if (run && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(CYCLE_MS);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The phase only goes up from 0 to 1 and then restarts each cycle; onDraw
                    // turns it into per-dot sizes.
                    phase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else if (!run && animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is cancelled directly here. loading stays set, so onAttachedToWindow
        // restarts the animation if the view returns.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural size is three diameters plus two gaps. At density 2 that is 3 × 16 + 2 × 12 = 72
        // px wide and 16 px high, plus padding. resolveSize then fits this to the parent's limits.
        int width = (int) (DOTS * 2 * radius + (DOTS - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = DOTS * 2 * radius + (DOTS - 1) * gap;
        // Starts at the first dot's centre, so the row of dots is centred even when the view is
        // wider than its natural size.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < DOTS; i++) {
            // Each dot peaks a third of a cycle after the one before it.
            float t = (phase - i / (float) DOTS + 1f) % 1f;
            // A triangle wave: swell goes up from 0 to 1 as t reaches 0.5, then back to 0. At t =
            // 0.5 a dot is fully opaque and full radius; at t = 0 it has alpha 76 and 0.6 of the
            // radius.
            float swell = t < 0.5f ? t * 2 : (1 - t) * 2;
            paint.setAlpha((int) (255 * (0.3f + 0.7f * swell)));
            canvas.drawCircle(x, y, radius * (0.6f + 0.4f * swell), paint);
            x += 2 * radius + gap;
        }
    }
}
