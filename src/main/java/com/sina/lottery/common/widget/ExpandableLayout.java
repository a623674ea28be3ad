/*
 * Shows or hides all of its children together. It keeps one expanded flag, which expand and
 * collapse set and applyState pushes onto every child.
 */
package com.sina.lottery.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that is either expanded (its content shown) or collapsed (hidden); it starts
 * collapsed.
 */
public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the collapsed start is applied here. Children
        // added later in code keep their own visibility until the next expand or collapse.
        applyState();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        applyState();
    }

    public void collapse() {
        expanded = false;
        applyState();
    }

    private void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
