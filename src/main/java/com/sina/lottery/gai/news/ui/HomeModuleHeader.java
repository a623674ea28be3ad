package com.sina.lottery.gai.news.ui;

import android.text.TextUtils;
import android.view.View;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.databinding.HomeMatchHeaderBinding;

/**
 * Fills a home module's header: its title, and a more link that opens moreRoute (hidden without
 * a title or a route).
 */
final class HomeModuleHeader {
    static void bind(HomeMatchHeaderBinding header, String title, String moreTitle, final String moreRoute) {
        header.tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        header.getRoot().setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        boolean hasMore = !TextUtils.isEmpty(moreTitle) && !TextUtils.isEmpty(moreRoute);
        header.tvMore.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        header.tvMore.setText(hasMore ? moreTitle : "");
        header.tvMore.setOnClickListener(hasMore ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(moreRoute);
            }
        } : null);
    }

    private HomeModuleHeader() {
    }
}
