/*
 * Fetches the app configuration for the current app version over HTTP GET and applies it.
 * requestAppConfig sends the request through the inherited requestHelper. The reply arrives in
 * requestSuccess or requestFailed. A successful reply has its parsed mourn flag, basketball and
 * football poll times and coupon price switch written into BaseApplication's static settings
 * before the AppConfigCallback is told.
 */
package com.sina.lottery.gai.update.service;

import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.gai.api.ShopApiUrls.ApiUrls;
import com.sina.lottery.gai.update.entity.AppConfigInfoEntity;
import com.sina.lottery.gai.update.handle.AppConfigCallback;

public class AppConfigBiz extends CommonBiz {
    /**
     * May be null. Every use is guarded, and a null listener makes requestSuccess return before
     * parsing, so no settings are applied.
     */
    private AppConfigCallback listener;

    public AppConfigBiz(Context context, AppConfigCallback callback) {
        super(context);
        this.listener = callback;
    }

    @Override
    public void cancelTask() {
        super.cancelTask();
        if (requestHelper != null) {
            requestHelper.cancel();
        }
    }

    @Override
    public void requestFailed(int requestType, RequestError error, String detailMsg) {
        super.requestFailed(requestType, error, detailMsg);
        if (listener != null) {
            listener.configFailed();
        }
    }

    @Override
    public void requestSuccess(int requestType, String content) {
        super.requestSuccess(requestType, content);
        // An empty body returns here without calling either callback, so the caller hears nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (listener == null) return;

        ResultEntity.StatusBean status = ParseObj.getStatus(content);
        // Only a status code of 0 counts as success. A missing status or any other code reports
        // configFailed. A code-0 reply whose body parses to null triggers neither callback and
        // changes no settings.
        if (status != null && status.getCode() == 0) {
            AppConfigInfoEntity appConfigInfoEntity = ParseObj.getObj(content, AppConfigInfoEntity.class);
            if (appConfigInfoEntity != null) {
                //默哀开关
                BaseApplication.setMourn(TextUtils.equals("1", appConfigInfoEntity.isMourn));
                //篮球轮询
                BaseApplication.setBasketballPollTime(appConfigInfoEntity.KBasketballMatchListPollTime);
                //足球轮询
                BaseApplication.setFootballPollTime(appConfigInfoEntity.KFootballMatchListPollTime);
                // Only the string "1" turns the switch on. Any other value, including null, turns
                // it off, which is the same rule as the mourn flag.
                BaseApplication.setCouponPriceSwitch(TextUtils.equals("1", appConfigInfoEntity.androidCouponPriceSwitch));
                if (listener != null) {
                    listener.appConfig(appConfigInfoEntity);
                }
            }
        } else {
            if (listener != null) {
                listener.configFailed();
            }
        }
    }

    public void requestAppConfig() {
        if (requestHelper != null) {
            // The app version is turned into a string before it is formatted into the
            // APP_CONFIG_URL template.
            String url = String.format(ApiUrls.APP_CONFIG_URL, BaseApplication.appVersion + "");
            Logger.debug("sjp","url:" + url);
            // When requestHelper is null nothing is sent, and neither callback ever fires.
            requestHelper.newRequest().url(url).method(HttpMethod.GET).build().execute();
        }
    }
}
