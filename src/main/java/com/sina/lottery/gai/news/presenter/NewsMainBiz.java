/*
 * Fetches the news main page data with a GET and hands the outcome to a NewsMainCallback. loadNews
 * sends the request through a RequestHelper built with this object as its handler. The reply
 * therefore lands in requestSuccess or requestFailed, each of which runs the CommonBiz version
 * first and then reports to the callback. A reply counts as success only when it parses, its
 * status code is 0 and its data is present; every other reply becomes onFailed. cancelTask stops
 * the helper and then reports onCancel.
 */
package com.sina.lottery.gai.news.presenter;

import android.content.Context;

import com.sina.lottery.base.http.CacheMode;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.news.entity.NewsMainResult;

public class NewsMainBiz extends CommonBiz {

    private Context context;
    private NewsMainCallback callback;
    private RequestHelper request;

    public NewsMainBiz(Context context, NewsMainCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        // The helper is created only for a non-null context, so request stays null otherwise.
        if (context != null) {
            request = new RequestHelper(this);
        }
    }

    @Override
    public void cancelTask() {
        super.cancelTask();
        if (request != null) {
            request.cancel();
        }
        if (callback != null) {
            // Cancelling always notifies the callback, even when no request was running.
            callback.onCancel();
        }
    }

    @Override
    public void requestFailed(int requestId, RequestError error, String msg) {
        super.requestFailed(requestId, error, msg);
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void requestSuccess(int requestId, String data) {
        super.requestSuccess(requestId, data);
        ResultEntity<NewsMainResult> result = ParseObj.getResultObj(data, NewsMainResult.class);
        // Three cases end in onFailed: text that does not parse or has no status, a nonzero status
        // code, and status 0 with null data.
        if (result != null && result.getStatus() != null && result.getStatus().getCode() == 0) {
            NewsMainResult obj = result.getData();
            if (obj != null) {
                if (callback != null) {
                    callback.onSuccess(obj);
                }
            } else {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        } else {
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    public void loadNews() {
        if (request == null) {
            cancelTask();
        }
        Logger.log("sjp", ShopApiUrls.ApiUrls.newsMainUrl);
        request.newRequest()
                .url(ShopApiUrls.ApiUrls.newsMainUrl)
                .method(HttpMethod.GET)
                .cacheMode(CacheMode.DATA_UPDATE_CACHE)
                .build()
                .execute();
    }
}
