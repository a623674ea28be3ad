package com.sina.lottery.base.listener;

import android.view.View;

/** A click listener that ignores a second tap within half a second. */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long INTERVAL = 500;
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < INTERVAL) return;
        lastClick = now;
        exeClick(v);
    }

    public abstract void exeClick(View v);
}
