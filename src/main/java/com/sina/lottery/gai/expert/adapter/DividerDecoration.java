/*
 * Reserves and paints divider strips for a RecyclerView grid. getItemOffsets opens gaps beside and
 * below items, and onDraw fills those gaps with paint. Both size the strips from dividerSize
 * passed through DensityUtils.dp2px. The flags drawRight and drawBottom switch each strip on
 * independently, and spanCount must match the grid's column count.
 */
package com.sina.lottery.gai.expert.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.base.utils.display.DensityUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private float dividerSize;
    private int spanCount;
    private Paint paint;
    private boolean drawRight;
    private boolean drawBottom;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // (position + 1) % spanCount == 1 holds when position is a multiple of spanCount, so with
        // spanCount 3 positions 0, 3 and 6 get the right gap. With spanCount 1 the remainder is
        // always 0, so no item gets it, and spanCount must be nonzero for the modulo.
        if (drawRight && (position + 1) % spanCount == 1) {
            outRect.right = DensityUtils.dp2px(parent.getContext(), dividerSize);
        }
        if (drawBottom) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            layoutManager.getSpanCount();
            parent.getAdapter().getItemCount();
            outRect.bottom = DensityUtils.dp2px(parent.getContext(), dividerSize);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        for (int i = 0; i < parent.getChildCount(); i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (drawBottom) {
                final int left = child.getLeft();
                final int right = child.getRight();
                // The strip starts below the child's bottom margin so it lands in the gap reserved
                // by getItemOffsets rather than over the item.
                final int top = child.getBottom() + layoutParams.bottomMargin;
                final int bottom = top + DensityUtils.dp2px(parent.getContext(), dividerSize);

                c.drawRect(left, top, right, bottom, paint);
            }
            if (drawRight) {
                final int top = child.getTop();
                // The vertical strip runs dividerSize past the child's bottom so it also fills the
                // corner square left open by the bottom strip, which only spans the child's width.
                final int bottom = child.getBottom() + DensityUtils.dp2px(parent.getContext(), dividerSize);
                final int left = child.getRight();
                final int right = left + DensityUtils.dp2px(parent.getContext(), dividerSize);
                c.drawRect(left, top, right, bottom, paint);
            }
        }

    }
}
