/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which no registry serves. b_2 keeps the
 * lettered name callers use for the creator of every layout's default header (a) and footer (b).
 */
package me.dkzwm.widget.srl;

import me.dkzwm.widget.srl.d.d_2;
import me.dkzwm.widget.srl.extra.IRefreshView;

public interface b_2 {
    IRefreshView<d_2> a(SmoothRefreshLayout layout);

    IRefreshView<d_2> b(SmoothRefreshLayout layout);
}
