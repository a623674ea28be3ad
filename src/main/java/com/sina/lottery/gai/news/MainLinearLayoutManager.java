/*
 * Measures every adapter item itself and reports the result through getHeight: the sum of all item
 * heights when vertical, or the first item's height when horizontal. onMeasure fills
 * measuredHeight by calling measureChild with one shared two-int buffer, and the overridden
 * getHeight returns that value instead of the RecyclerView's own height.
 */
package com.sina.lottery.gai.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.base.utils.Logger;

public class MainLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public MainLinearLayoutManager(Context context) {
        super(context);
    }

    public MainLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Index 0 holds the width and index 1 the height, both including margins; it is reused for
     * each child, so a failed measure leaves the previous child's values in place.
     */
    int[] measureBuffer = new int[2];

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        // The item view comes from the recycler, is measured with the parent's width spec and a
        // height spec built from padding and its own layout height, then is recycled.
        View view = recycler.getViewForPosition(position);

        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(widthSpec, childHeightSpec);

            // 记录含外边距的尺寸
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;

            Logger.debug("csy","child height : "+measureBuffer[1]);
            // Don't forget to recycle the view!
            recycler.recycleView(view);

        }
    }

    private int measuredHeight = 0;

    @Override
    public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        Logger.debug("csy","onLayoutChildren");
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(@NonNull RecyclerView.State state) {
        super.onLayoutCompleted(state);

    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int height = 0;
        // A vertical list with items of 100, 120 and 80 px gives 300; a horizontal one gives 100,
        // the first item's height.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec, heightSpec, measureBuffer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (getOrientation() == HORIZONTAL) {
                if (i == 0) {
                    height = measureBuffer[1];
                }
            } else {
                height = height + measureBuffer[1];
            }

        }
        measuredHeight = height;
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        Logger.debug("csy", "height " + height);
    }

    @Override
    public int getHeight() {
        return measuredHeight;
    }

    @Override
    public boolean canScrollVertically() {
        //重写canScrollVertically()方法
        return this.scrollEnabled && super.canScrollVertically();
    }
}
