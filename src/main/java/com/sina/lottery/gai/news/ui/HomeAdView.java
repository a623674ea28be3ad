package com.sina.lottery.gai.news.ui;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.gai.news.entity.HomeAdBean;
import com.sina.lottery.gai.utils.frame.IntentController;

/**
 * 首页广告位: the ad's picture across the page; a tap opens what the ad names.
 */
public class HomeAdView extends SimpleDraweeView {

    public HomeAdView(Context context) {
        super(context);
        setAspectRatio(4f);
    }

    public void setData(final HomeAdBean homeAdBean) {
        FrescoUtils.setImageUriString(this, homeAdBean.getPic());
        setOnClickListener(v -> {
            EventTracker.onEvent(getContext(), "homepage_ad_click");
            IntentController.handleIntent(getContext(), homeAdBean);
        });
    }
}
