/*
 * Cycles a text view through the lines of its own text. startAutoScroll splits the text at
 * newlines and posts next, which shows the following line and reposts itself every INTERVAL
 * milliseconds until stopAutoScroll.
 */
package com.sina.lottery.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line notice that, while it auto-scrolls, shows the lines of its text in turn, one every
 * three seconds.
 */
public class VerticalTextview extends AppCompatTextView {
    private static final long INTERVAL = 3000;
    private String[] lines = new String[0];
    private int index = 0;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % lines.length;
            setText(lines[index]);
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        removeCallbacks(next);
        if (lines.length == 0 || !getText().toString().equals(lines[index])) {
            lines = getText().toString().split("\n");
            index = 0;
            setText(lines[0]);
        }
        if (lines.length > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    public void stopAutoScroll() {
        removeCallbacks(next);
    }
}
