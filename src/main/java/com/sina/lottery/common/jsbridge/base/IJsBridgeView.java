package com.sina.lottery.common.jsbridge.base;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The screen around a web page, as the page's JavaScript (through JsBridge) may change it.
 */
public interface IJsBridgeView {
    void updateTitle(String title);

    void changeOrientation(boolean isReverse, String screenOrientation);

    void close();

    void refreshPage();

    void addPriceLayout(ViewGroup priceLayout, FrameLayout.LayoutParams params);

    void setShareUrl(String shareUrl);

    void hideDefaultTitleBar();

    void hideMoreOptions();
}
