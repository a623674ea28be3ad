package com.sina.lottery.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A small popup of a given layout and size, shown against an anchor view; subclasses find their
 * views (initView) and set their listeners (initListener).
 */
public abstract class CustomPopup {
    /** How far, in px, the popup sits right of its anchor's left edge. */
    public static class PopupOffset {
        final int x;

        public PopupOffset(int x) {
            this.x = x;
        }
    }

    private final PopupWindow popupWindow;
    private final View contentView;

    public CustomPopup(Context context, int layoutId, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        initView();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initListener();

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Shows the popup over the anchor when there is room above it, else under it; moved right by
     * the offset and by x / y more.
     */
    public void show(View anchor, PopupOffset offset, int x, int y) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int height = popupWindow.getHeight();
        int top = location[1] > height ? location[1] - height : location[1] + anchor.getHeight();
        popupWindow.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY,
                location[0] + (offset == null ? 0 : offset.x) + x, top + y);
    }
}
