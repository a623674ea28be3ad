/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which no registry serves.
 */
package me.dkzwm.widget.srl.extra.footer;

import android.content.Context;

import me.dkzwm.widget.srl.d.d_2;
import me.dkzwm.widget.srl.extra.AbsClassicRefreshView;

/** The default footer: pull up to load more. */
public class ClassicFooter<T extends d_2> extends AbsClassicRefreshView<T> {
    public ClassicFooter(Context context) {
        super(context, TYPE_FOOTER, "上拉加载", "释放加载", "加载中...", "加载完成");
    }
}
