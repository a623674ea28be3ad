/*
 * Application class that runs the app's startup once a positive user agreement version is stored.
 * checkActivation reads that version and only then calls initApplication. initApplication runs the
 * base initialisation steps in a fixed order, then sets up push, the LoadSir page states, the
 * default pull-to-refresh views, the article and video SDKs, push settings and two notification
 * channels. Last, it requests the coupon count. An exception thrown while checking or initialising
 * from checkActivation is logged, not rethrown.
 */
package com.sina.lottery.gai;

import android.app.NotificationManager;
import android.os.Build;

import com.igexin.push.R;
import com.igexin.sdk.PushManager;
import com.kingja.loadsir.core.LoadSir;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.common.biz.GetCouponSizeBiz;
import com.sina.lottery.common.callback.EmptyCallback;
import com.sina.lottery.common.callback.ErrorCallback;
import com.sina.lottery.common.callback.LoadingCallback;
import com.sina.lottery.gai.push.GTPushService;
import com.sina.lottery.gai.update.handle.ActiveController;
import com.sina.lottery.gai.utils.LotteryPushSpController;
import com.sina.news.article.ArticleSDK;
import com.sina.sinavideo.sdk.utils.VDApplication;

import me.dkzwm.widget.srl.IRefreshViewCreator;
import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class ClientApplication extends BaseApplication {
    @Override
    public void checkActivation() {
        super.checkActivation();
        try {
            int userAgreementId = new ActiveController(this).getUserAgreementVersion(this);
            // Only a positive agreement version triggers initialisation; zero or a negative value
            // leaves the SDKs uninitialised here.
            if (userAgreementId > 0) {
                initApplication();
            }
        } catch (Exception e) {
            Logger.log("初始化出错", e.toString());
        }
    }

    @Override
    public void initApplication() {
        super.initApplication();
        // These steps run after the base class's own initApplication; initBaseServices is
        // overridden below to add push registration.
        initBaseModules();
        initBaseConfig();
        initBaseServices();
        initBaseComponents();
        initLoadSir();
        initSmoothRefresh();
        Logger.log("csy", "ClientApplication");
        initArticleSdk();
        LotteryPushSpController.initDefaultSetting(ClientApplication.this);
        initVDApplication();
        initLateModules();

        // Both channels share the same name and description. The second uses its own id with
        // a low importance.
        AppUtils.createNotificationChannel(
                getString(R.string.app_name),
                getString(com.sina.lottery.sports.R.string.app_introduce),
                getString(com.sina.lottery.sports.R.string.app_channel_id));

        AppUtils.createNotificationChannelWithImportance(
                getString(R.string.app_name),
                getString(com.sina.lottery.sports.R.string.app_introduce),
                getString(com.sina.lottery.sports.R.string.app_channel_id_low), NotificationManager.IMPORTANCE_LOW);

        new GetCouponSizeBiz(this).requestCouponSize();
    }

    @Override
    public void initBaseServices() {
        super.initBaseServices();
        // Push is initialised first, then GTPushService is registered as the push intent service.
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, GTPushService.class);
    }

    public void initSmoothRefresh() {
        // Builds the default header and footer for SmoothRefreshLayout instances.
        SmoothRefreshLayout.setDefaultCreator(new IRefreshViewCreator() {
            @Override
            public IRefreshView<IIndicator> createHeader(SmoothRefreshLayout layout) {
                return new ClassicHeader<>(layout.getContext());
            }

            @Override
            public IRefreshView<IIndicator> createFooter(SmoothRefreshLayout layout) {
                // The footer's foreground selector is only set on API 23 and up, since
                // setForeground on a general View needs that level.
                ClassicFooter classicFooter = new ClassicFooter<>(layout.getContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    classicFooter.setForeground(getResources().getDrawable(com.sina.lottery.sports.R.drawable.selector_classic_footer_white_gray));
                }
                return classicFooter;
            }
        });
    }

    private void initLoadSir() {
        // Registers the error, empty and loading callbacks as global LoadSir states that pages can
        // switch between.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .commit();

    }

    private void initArticleSdk() {
        ArticleSDK.ArticleSDKConfig sdkConfig = ArticleSDK.getInstance().getSdkConfig();
        // The article SDK starts with sharing and network image loading turned off.
        sdkConfig.setIsShowShare(false);
        sdkConfig.setIsLoadNetPic(false);
        ArticleSDK.getInstance().initialize(this, sdkConfig);
    }

    public void initVDApplication() {
        // Gives the video SDK the application context, with debug mode off.
        VDApplication.getInstance().setContext(this);
        VDApplication.getInstance().setDebug(false);
    }
}
