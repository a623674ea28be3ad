/*
 * Stand-in for BasePopup (razerdp.basepopup), which no registry serves. A popup built on
 * android.widget.PopupWindow: a content view placed against an anchor by gravity, an optional
 * mask over the page behind it, dismissed on an outside tap unless outside touches go through.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    /** How the popup gravity is read: beside the anchor, or aligned to the anchor's sides. */
    public enum GravityMode {
        RELATIVE_TO_ANCHOR, ALIGN_TO_ANCHOR_SIDE
    }

    private final Context context;
    private final PopupWindow window = new PopupWindow();
    private View contentView;
    private int popupGravity = Gravity.NO_GRAVITY;
    private GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private int maskColor = 0x8f000000;
    private boolean alignMask;
    private int alignMaskGravity = Gravity.TOP;
    private boolean outsideTouchable;
    private View mask;

    public BasePopupWindow(Context context) {
        this.context = context;
        window.setOnDismissListener(this::removeMask);
    }

    /** Called once the content view is set. */
    public void onViewCreated(View contentView) {
    }

    public void setContentView(int layoutId) {
        setContentView(createPopupById(layoutId));
    }

    public void setContentView(View view) {
        contentView = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        window.setContentView(view);
        window.setWidth(params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        onViewCreated(view);
    }

    public View getContentView() {
        return contentView;
    }

    /** Inflates a layout, keeping its root's size. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public Context getContext() {
        return context;
    }

    public void setPopupGravity(int gravity) {
        popupGravity = gravity;
    }

    public void setPopupGravityMode(GravityMode mode) {
        gravityMode = mode;
    }

    /** The mask starts at the popup's edge instead of covering the page. */
    public void setAlignBackground(boolean align) {
        alignMask = align;
    }

    /** Which edge of the popup the mask starts from. */
    public void setAlignBackgroundGravity(int gravity) {
        alignMaskGravity = gravity;
    }

    /** The mask's colour; 0 for no mask. */
    public void setBackgroundColor(int color) {
        maskColor = color;
    }

    /** Touches outside the popup reach the page, and don't dismiss it. */
    public void setOutSideTouchable(boolean touchable) {
        outsideTouchable = touchable;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    public void showPopupWindow(View anchor) {
        if (contentView == null || window.isShowing()) {
            return;
        }
        window.setFocusable(!outsideTouchable);
        window.setOutsideTouchable(!outsideTouchable);
        window.setBackgroundDrawable(new ColorDrawable(0));

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        contentView.measure(spec(window.getWidth(), screenWidth), spec(window.getHeight(), screenHeight));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        boolean beside = gravityMode == GravityMode.RELATIVE_TO_ANCHOR;
        int x;
        switch (popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT: x = beside ? at[0] - w : at[0]; break;
            case Gravity.RIGHT: x = beside ? at[0] + anchor.getWidth() : at[0] + anchor.getWidth() - w; break;
            case Gravity.CENTER_HORIZONTAL: x = at[0] + (anchor.getWidth() - w) / 2; break;
            default: x = at[0];
        }
        int y;
        switch (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP: y = beside ? at[1] - h : at[1]; break;
            case Gravity.CENTER_VERTICAL: y = at[1] + (anchor.getHeight() - h) / 2; break;
            case Gravity.BOTTOM: y = beside ? at[1] + anchor.getHeight() : at[1] + anchor.getHeight() - h; break;
            default: y = at[1] + anchor.getHeight();
        }
        showMask(y, h);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private static int spec(int size, int max) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(max, size == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    /** Lays the mask over the page's window: all of it, or from the popup's edge on. */
    private void showMask(int popupTop, int popupHeight) {
        if (maskColor == 0 || !(context instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (alignMask) {
            if ((alignMaskGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                params.height = popupTop + popupHeight;
            } else {
                params.topMargin = popupTop;
            }
        }
        mask = new View(context);
        mask.setBackgroundColor(maskColor);
        decor.addView(mask, params);
    }

    private void removeMask() {
        if (mask != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
            mask = null;
        }
    }
}
