/*
 * Turns the Builder's switches into item offsets and paints colour over those gaps. getItemOffsets
 * works out from an item's adapter position and the grid's span count which of its four sides get
 * space. onDraw calls it again for each visible child and fills the top, bottom and right gaps it
 * reports. A gap is still made but left blank when no colour resource is set. Every item counts as
 * one span wide, so its row and column come from its position alone.
 */
package com.sina.lottery.base.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.base.utils.display.DensityUtils;

/**
 * Lines between the rows of a list (dp thick, in a colour resource), optionally above the first
 * row and below the last; in a grid also between columns, and optionally along the outer edges.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * The Builder is kept, not copied, so setters called on it after build() change this
     * decoration's next layout and draw.
     */
    private final Builder b;
    private final Paint rowPaint = new Paint();
    private final Paint columnPaint = new Paint();

    private DividerDecoration(Builder builder) {
        this.b = builder;
    }

    /**
     * Any layout manager other than a GridLayoutManager counts as one column, so only the row
     * rules apply.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets, and onDraw then paints nothing for it.
        if (position == RecyclerView.NO_POSITION) return;
        int count = state.getItemCount();
        int spans = spanCount(parent);
        int row = DensityUtils.dp2px(parent.getContext(), b.rowSize);
        int column = DensityUtils.dp2px(parent.getContext(), b.columnSize);
        boolean firstRow = position < spans;
        // The last row holds the final ((count - 1) % spans + 1) items. With 7 items in 3 spans
        // that is 1, so only position 6 is last; with 6 items it is 3, so positions 3 to 5 are
        // last.
        boolean lastRow = position >= count - ((count - 1) % spans + 1);
        if (b.rows) {
            if (firstRow && (b.showFirst || b.edge)) outRect.top = row;
            // Every row but the last is followed by a line. The last row gets one too when
            // showLast (the default) or edge is set.
            if (!lastRow || b.showLast || b.edge) outRect.bottom = row;
        }
        if (b.columns && spans > 1) {
            int col = position % spans;
            if (b.edge) {
                // Edge mode puts a full gap outside both outer columns and splits the rest so each
                // item loses the same width. With 3 spans and 30 px, left/right come to 30/10,
                // 20/20 and 10/30.
                outRect.left = column - col * column / spans;
                outRect.right = (col + 1) * column / spans;
            } else {
                // Only inner gaps. With 3 spans and 30 px the columns get 0/20, 10/10 and 20/0, so
                // each gap adds up to 30 and each item gives up 20 px.
                outRect.left = col * column / spans;
                outRect.right = column - (col + 1) * column / spans;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Colours are resolved on every draw. A value of 0 means no resource was set, and the
        // checks below then skip painting, so the gap stays empty.
        if (b.rowColor != 0) rowPaint.setColor(ContextCompat.getColor(parent.getContext(), b.rowColor));
        if (b.columnColor != 0) columnPaint.setColor(ContextCompat.getColor(parent.getContext(), b.columnColor));
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            offsets.setEmpty();
            // Offsets are worked out again rather than stored, so the lines drawn match the space
            // laid out.
            getItemOffsets(offsets, child, parent, state);
            if (b.rows && b.rowColor != 0) {
                if (offsets.top > 0) c.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), rowPaint);
                if (offsets.bottom > 0) c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, rowPaint);
            }
            // Only the right-hand gap is painted. Left gaps, including edge mode's outer left gap,
            // stay unpainted.
            if (b.columns && b.columnColor != 0 && offsets.right > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), columnPaint);
            }
        }
    }

    public static class Builder {
        private boolean rows = true;
        private boolean columns;
        private boolean showFirst;
        private boolean showLast = true;
        private boolean edge;
        /**
         * Defaults are 1 dp row lines with a line after the last row, and no columns. columnSize 0
         * leaves the column offsets at zero even when columns are on.
         */
        private int rowSize = 1;
        private int columnSize;
        private int rowColor;
        private int columnColor;

        public Builder setHorizontal(boolean show) {
            rows = show;
            return this;
        }

        public Builder showHorizontal(boolean show) {
            return setHorizontal(show);
        }

        public Builder showVertical(boolean show) {
            columns = show;
            return this;
        }

        public Builder showEdge(boolean show) {
            edge = show;
            return this;
        }

        public Builder setShowFirst(boolean show) {
            showFirst = show;
            return this;
        }

        public Builder setShowTopDivider(boolean show) {
            return setShowFirst(show);
        }

        public Builder setShowLast(boolean show) {
            showLast = show;
            return this;
        }

        public Builder setShowBottomDivider(boolean show) {
            return setShowLast(show);
        }

        public Builder setHideLastDivider(boolean hide) {
            return setShowLast(!hide);
        }

        /** Row line thickness in dp. */
        public Builder setSize(int dp) {
            rowSize = dp;
            return this;
        }

        public Builder setHeight(int dp) {
            return setSize(dp);
        }

        public Builder setHorizontalSpace(int dp) {
            return setSize(dp);
        }

        public Builder horizontalSize(int dp) {
            return setSize(dp);
        }

        public Builder setColorRes(int colorRes) {
            rowColor = colorRes;
            return this;
        }

        public Builder setHorizontalColor(int colorRes) {
            return setColorRes(colorRes);
        }

        public Builder horizontalColor(int colorRes) {
            return setColorRes(colorRes);
        }

        /** Column gap in dp. */
        public Builder setVerticalSpace(int dp) {
            columnSize = dp;
            return this;
        }

        public Builder verticalSize(int dp) {
            return setVerticalSpace(dp);
        }

        public Builder setVerticalColor(int colorRes) {
            columnColor = colorRes;
            return this;
        }

        public Builder verticalColor(int colorRes) {
            return setVerticalColor(colorRes);
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
