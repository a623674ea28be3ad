/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), which no registry serves.
 */
package me.dkzwm.widget.srl.extra;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.d.d_2;

/** A header or footer that says in one line what a pull does and what is going on. */
public abstract class AbsClassicRefreshView<T extends d_2> extends FrameLayout implements IRefreshView<T> {
    private final int type;
    private final String pullText;
    private final String releaseText;
    private final String workingText;
    private final String doneText;
    private final TextView title;

    protected AbsClassicRefreshView(Context context, int type, String pullText, String releaseText,
                                    String workingText, String doneText) {
        super(context);
        this.type = type;
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.workingText = workingText;
        this.doneText = doneText;
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        title = new TextView(context);
        title.setText(pullText);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout layout, T indicator) {
        title.setText(indicator.getCurrentPos() >= indicator.getOffsetToRefresh() ? releaseText : pullText);
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout layout, T indicator) {
        title.setText(workingText);
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout) {
        title.setText(doneText);
    }

    @Override
    public void onReset(SmoothRefreshLayout layout) {
        title.setText(pullText);
    }
}
