/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which no registry serves. d.d_2 keeps
 * the lettered name callers use for the library's indicator: how far the header or footer is
 * pulled, and how far it must be pulled to refresh.
 */
package me.dkzwm.widget.srl.d;

public interface d_2 {
    int getCurrentPos();

    int getOffsetToRefresh();
}
