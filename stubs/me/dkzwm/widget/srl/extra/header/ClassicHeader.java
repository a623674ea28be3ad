/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which no registry serves.
 */
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;

import me.dkzwm.widget.srl.d.d_2;
import me.dkzwm.widget.srl.extra.AbsClassicRefreshView;

/** The default header: pull down to refresh. */
public class ClassicHeader<T extends d_2> extends AbsClassicRefreshView<T> {
    public ClassicHeader(Context context) {
        super(context, TYPE_HEADER, "下拉刷新", "释放刷新", "刷新中...", "刷新完成");
    }
}
