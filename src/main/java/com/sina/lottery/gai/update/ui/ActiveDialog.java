/*
 * Shows a modal promotional popup made from an image URL, the image's pixel size and two target
 * URLs. Builder collects the settings into a Params holder, and the Params constructor copies them
 * into the dialog's fields. onCreate inflates the layout, wires both views to this listener and
 * then calls adjustCoverLayout. That method sizes the cover inside a fixed box, sets the close
 * button's visibility and outside-touch cancelling, and starts the image load. A cover click opens
 * clickUrl through the router or popupUrl as a web page, a close click notifies the listener, and
 * both then dismiss the dialog.
 */
package com.sina.lottery.gai.update.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.gai.utils.UrlAdaptUtil;
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder;
import com.sina.lottery.sports.R;

public class ActiveDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    private String popupUrl;
    private String clickUrl;
    private boolean showClose = false;
    private boolean cancelableOnTouch = false;
    private DialogCloseListener closeListener;
    /**
     * -1 is the value onClick checks to pick a plain Router.open over openForResult.
     */
    private int requestCode = -1;

    private SimpleDraweeView coverView;
    private ImageView closeView;

    /**
     * Fits the image into a 310 by 420 dp box, converted to pixels, keeping its aspect ratio; it
     * reads coverView and closeView, so it must run after onCreate has found them. All size
     * arithmetic is integer, so results truncate.
     */
    private void adjustCoverLayout() {
        int maxWidth = DensityUtils.dip2px(context, 310);
        int maxHeight = DensityUtils.dip2px(context, 420);
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(popupUrl)) {
            dismiss();
        }
        if (imageWidth > maxWidth) {
            // 宽
            if (imageHeight > maxHeight) {
                // 宽高
                float widthScale = (float) imageWidth / maxWidth;
                float heightScale = (float) imageHeight / maxHeight;
                // Whichever side overshoots more, relative to its limit, is pinned to the limit.
                // Taking the limits as 310 and 420 px, a 620x630 image gives scales 2.0 and 1.5,
                // so the width becomes 310 and the height 630*310/620 = 315.
                if (widthScale >= heightScale) {
                    layoutParams.width = maxWidth;
                    layoutParams.height = imageHeight * maxWidth / imageWidth;
                } else {
                    layoutParams.width = imageWidth * maxHeight / imageHeight;
                    layoutParams.height = maxHeight;
                }
            } else {
                // An unknown height (0 or less) fills the whole box and switches scaling to
                // FIT_CENTER, so the image is fitted inside the box rather than stretched to it.
                if (imageHeight <= 0) {
                    layoutParams.width = maxWidth;
                    layoutParams.height = maxHeight;
                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build();
                    coverView.setHierarchy(hierarchy);
                } else {
                    // 只宽
                    int height = maxWidth * imageHeight / imageWidth;
                    layoutParams.width = maxWidth;
                    layoutParams.height = height;
                }
            }
        } else {
            if (imageHeight > maxHeight) {
                // 只高
                if (imageWidth <= 0) {
                    layoutParams.width = maxWidth;
                    layoutParams.height = maxHeight;
                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build();
                    coverView.setHierarchy(hierarchy);
                } else {
                    // Only the height is too large: 200x840 becomes 420*200/840 = 100 wide by 420
                    // high.
                    int width = maxHeight * imageWidth / imageHeight;
                    layoutParams.width = width;
                    layoutParams.height = maxHeight;
                }
            } else {
                // Both sides are within the limits; if either size is unknown (0 or less) the full
                // box with FIT_CENTER is used.
                if (imageWidth <= 0 || imageHeight <= 0) {
                    layoutParams.width = maxWidth;
                    layoutParams.height = maxHeight;
                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build();
                    coverView.setHierarchy(hierarchy);
                } else {
                    // 宽高
                    float widthScale = (float) imageWidth / maxWidth;
                    float heightScale = (float) imageHeight / maxHeight;
                    if (widthScale >= heightScale) {
                        layoutParams.width = maxWidth;
                        layoutParams.height = imageHeight * maxWidth / imageWidth;
                    } else {
                        layoutParams.width = imageWidth * maxHeight / imageHeight;
                        layoutParams.height = maxHeight;
                    }
                }
            }
        }
        // Reassigning the params makes the view lay out again with the new size.
        coverView.setLayoutParams(layoutParams);
        // With the close button shown, outside taps are ignored; without it an outside tap cancels
        // the dialog, and that cancel does not go through onClick, so closeListener is not called.
        if (showClose) {
            closeView.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
        } else {
            closeView.setVisibility(View.GONE);
            setCanceledOnTouchOutside(true);
        }
        // The image load starts only after the final size and scale type are set.
        FrescoUtils.setImageUriString(coverView, imageUrl);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both views and tells them apart by id.
        switch (v.getId()) {
            case R.id.dialog_active_close:
                if (!TextUtils.isEmpty(popupUrl)) {
                    EventTracker.onEventWithParam(context, "activity_dialog_close_click", "popupUrl", popupUrl);
                }
                // The listener is notified before the dialog is dismissed.
                if (closeListener != null) {
                    closeListener.close();
                }
                dismiss();
                break;
            case R.id.dialog_active_cover:
                // clickUrl takes priority over popupUrl, and the click event is tracked only on
                // the popupUrl path.
                if (!TextUtils.isEmpty(clickUrl)) {
                    if (requestCode != -1) {
                        Logger.debug("jdoe","code"+requestCode);
                        Router.openForResult(clickUrl,requestCode);
                    } else {
                        Router.open(clickUrl);
                    }
                } else if (!TextUtils.isEmpty(popupUrl)) {
                    EventTracker.onEventWithParam(context, "activity_dialog_click", "popupUrl", popupUrl);
                    // The web page opens only when UrlAdaptUtil.isMatchOnlyMarket returns false
                    // for popupUrl.
                    if (!UrlAdaptUtil.isMatchOnlyMarket(context, popupUrl)) {
                        new WebPageIntentBuilder(context)
                                .url(popupUrl)
                                .showMenu(true)
                                .title(R.string.app_title)
                                .execute();
                    }
                }
                // Every cover click dismisses the dialog, even when both URLs are empty.
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before adjustCoverLayout runs, because it reads them.
        setContentView(R.layout.dialog_active_layout);
        coverView = (SimpleDraweeView) findViewById(R.id.dialog_active_cover);
        closeView = (ImageView) findViewById(R.id.dialog_active_close);
        coverView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        adjustCoverLayout();
    }

    /**
     * Leaves the URLs null and both sizes at 0, so adjustCoverLayout falls into the full-box
     * FIT_CENTER branch and also calls dismiss.
     */
    public ActiveDialog(@NonNull Context context) {
        super(context, R.style.CustomeDialog);
    }

    /**
     * Each setter writes into one shared Params and returns the builder for chaining; each build()
     * creates a dialog that reads the Params as they are at that moment.
     */
    public static class Builder {
        private Params params;
        private Context context;

        public Builder(@NonNull Context context) {
            this(context, R.style.CustomeDialog);
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            this.context = context;
            params = new Params(context, themeResId);
        }

        public ActiveDialog build() {
            return new ActiveDialog(params);
        }

        public Builder setShowClose(boolean show) {
            params.showClose = show;
            return this;
        }

        public Builder setCancelableOnTouch(boolean value) {
            params.cancelableOnTouch = value;
            return this;
        }

        public Builder setClickUrl(String url) {
            params.clickUrl = url;
            return this;
        }

        public Builder setPopupUrl(String url) {
            params.popupUrl = url;
            return this;
        }

        public Builder setCloseListener(DialogCloseListener listener) {
            params.closeListener = listener;
            return this;
        }

        public Builder setImageWidth(String width) {
            // Integer.parseInt throws NumberFormatException on non-numeric text; null or empty
            // text yields 0, which adjustCoverLayout treats as an unknown size.
            params.height = TextUtils.isEmpty(width) ? 0 : Integer.parseInt(width);
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            params.imageUrl = imageUrl;
            return this;
        }

        public Builder setImageHeight(String height) {
            params.width = TextUtils.isEmpty(height) ? 0 : Integer.parseInt(height);
            return this;
        }

        public Builder setRequestCode(int code ){
            params.requestCode = code;
            return this;
        }

    }

    /**
     * A mutable holder; any field that is never set keeps its Java default (null, 0 or false), and
     * requestCode therefore starts at 0, not -1.
     */
    public static class Params {
        public final Context context;
        public final int styleRes;
        public String imageUrl;
        public int width;
        public int height;
        public String popupUrl;
        public String clickUrl;
        public boolean showClose;
        public boolean cancelableOnTouch;
        public DialogCloseListener closeListener;
        public int requestCode ;

        public Params(Context context, int styleRes) {
            this.context = context;
            this.styleRes = styleRes;
        }
    }

    /**
     * Copies the values once, so builder changes made after construction do not affect this
     * dialog.
     */
    public ActiveDialog(Params params) {
        super(params.context,params.styleRes);
        context = params.context;
        imageUrl = params.imageUrl;
        imageWidth = params.width;
        imageHeight = params.height;
        popupUrl = params.popupUrl;
        showClose = params.showClose;
        cancelableOnTouch = params.cancelableOnTouch;
        clickUrl = params.clickUrl;
        requestCode = params.requestCode;
        closeListener = params.closeListener;
    }
}
