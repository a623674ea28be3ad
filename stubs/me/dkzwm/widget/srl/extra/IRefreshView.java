/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which no registry serves.
 */
package me.dkzwm.widget.srl.extra;

import android.view.View;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.d.d_2;

/** A header or footer of a SmoothRefreshLayout, told how the pull and the refresh go. */
public interface IRefreshView<T extends d_2> {
    int TYPE_HEADER = 0;
    int TYPE_FOOTER = 1;

    int getType();

    View getView();

    /** Pulled, not yet refreshing. */
    void onRefreshPositionChanged(SmoothRefreshLayout layout, T indicator);

    void onRefreshBegin(SmoothRefreshLayout layout, T indicator);

    void onRefreshComplete(SmoothRefreshLayout layout);

    /** Back out of sight. */
    void onReset(SmoothRefreshLayout layout);
}
