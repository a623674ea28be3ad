package com.sina.lottery.common.frame;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a URL in the app's web page by its route: new WebPageRouterBuilder(context).url(..).start().
 */
public class WebPageRouterBuilder {
    private final Context context;
    private String url;

    public WebPageRouterBuilder(Context context) {
        this.context = context;
    }

    public WebPageRouterBuilder url(String url) {
        this.url = url;
        return this;
    }

    public void start() {
        ARouter.getInstance().build("/app/webView").withString("urlString", url).navigation(context);
    }
}
