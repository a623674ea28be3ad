/*
 * Each setter writes one extra into a single Bundle and returns the builder, so calls chain in any
 * order, and a later call to the same setter overwrites the earlier value. execute hands that
 * Bundle to the /app/webView route, so settings made after execute do not reach the page.
 */
package com.sina.lottery.gai.utils.frame;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a URL in the app's web page (/app/webView, WebViewActivity):
 * new WebPageIntentBuilder(context).url(..).title(..).execute().
 */
public class WebPageIntentBuilder {
    private final Context context;
    private final Bundle extras = new Bundle();

    public WebPageIntentBuilder(Context context) {
        this.context = context;
    }

    public WebPageIntentBuilder url(String url) {
        extras.putString("urlString", url);
        return this;
    }

    public WebPageIntentBuilder title(String title) {
        extras.putString("title", title);
        return this;
    }

    public WebPageIntentBuilder title(int titleRes) {
        // Resolves the string resource with the constructor's context, so this overload needs a
        // non-null context.
        return title(context.getString(titleRes));
    }

    public WebPageIntentBuilder shareContent(String shareContent) {
        extras.putString("shareContent", shareContent);
        return this;
    }

    public WebPageIntentBuilder shareUrl(String shareUrl) {
        extras.putString("shareUrl", shareUrl);
        return this;
    }

    /** Whether the title bar's right button, which opens the share/copy/browser/refresh menu, shows. */
    public WebPageIntentBuilder showMenu(boolean show) {
        extras.putBoolean("right_share_btn_display", show);
        return this;
    }

    public WebPageIntentBuilder rightShareDisplay(boolean display) {
        // Alias of showMenu: both write right_share_btn_display.
        return showMenu(display);
    }

    public void execute() {
        // No navigation callback is passed, so a missing route shows none of the fail toast that
        // IntentUtil uses.
        ARouter.getInstance().build("/app/webView").with(extras).navigation(context);
    }
}
