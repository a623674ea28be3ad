/*
 * Styles itself in code as a red pill with small, white, centered single-line text. setRedDotText
 * only sets the text.
 */
package com.sina.lottery.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small red badge with a text (a count or a short title) shown beside an entry's title.
 */
public class TitleWithRedDotView extends TextView {

    public TitleWithRedDotView(Context context) {
        this(context, null);
    }

    public TitleWithRedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and multiplied by density. At density 3 the corner radius is 27px,
        // the minimum height 54px and the side padding 18px. A radius of half the minimum height
        // gives the badge round ends.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#F23B3B"));
        badge.setCornerRadius(9 * density);
        setBackground(badge);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int padding = (int) (6 * density);
        setPadding(padding, 0, padding, 0);
        setMinHeight((int) (18 * density));
    }

    public void setRedDotText(String text) {
        setText(text);
    }
}
