/*
 * Shows two step labels in a horizontal row, each half the width, and marks the current step by
 * its selected state and a red or grey text color. setStepTitles numbers the labels, and
 * showSecondStep moves the mark to step two. Only the constructor marks step one.
 */
package com.sina.lottery.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-step indicator: the titles of both steps side by side, the current one highlighted.
 * It starts on the first step.
 */
public class IndicatorTwoStepView extends LinearLayout {
    private static final int CURRENT = Color.parseColor("#E8380D");
    private static final int OTHER = Color.parseColor("#999999");
    private final TextView first;
    private final TextView second;

    public IndicatorTwoStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        first = step(context);
        second = step(context);
        showStep(false);
    }

    private TextView step(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the row evenly between the two labels.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setStepTitles(String firstTitle, String secondTitle) {
        // For example, "Pay" and "Done" show as "1 Pay" and "2 Done".
        first.setText("1 " + firstTitle);
        second.setText("2 " + secondTitle);
    }

    public void showSecondStep() {
        showStep(true);
    }

    /**
     * The selected state and the color are set together, so state-based drawables and the text
     * color agree.
     */
    private void showStep(boolean secondStep) {
        first.setSelected(!secondStep);
        second.setSelected(secondStep);
        first.setTextColor(secondStep ? OTHER : CURRENT);
        second.setTextColor(secondStep ? CURRENT : OTHER);
    }
}
