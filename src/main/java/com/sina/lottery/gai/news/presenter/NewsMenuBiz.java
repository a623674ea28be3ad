/*
 * Fetches the list of news menu tabs with a GET and reports them to a NewsMenuCallback. loadMenu
 * sends the request through a RequestHelper that uses this object as its handler, so replies
 * arrive in requestSuccess or requestFailed after the CommonBiz versions run. The tab list is
 * passed on only when the reply parses as a list result with status code 0 and non-null data.
 * Every other reply, and any request failure, becomes onGetTabErr. cancelTask cancels the helper
 * and reports onGetTabCancel.
 */
package com.sina.lottery.gai.news.presenter;

import android.content.Context;

import com.sina.lottery.base.http.CacheMode;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.news.entity.NewsMenuEntity;

import java.util.List;

public class NewsMenuBiz extends CommonBiz {

    private Context context;
    private NewsMenuCallback callback;
    private RequestHelper request;

    public NewsMenuBiz(Context context, NewsMenuCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        // Without a context the helper is never created.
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
            // The cancel notice is sent even if no request was in flight.
            callback.onGetTabCancel();
        }
    }

    @Override
    public void requestFailed(int requestId,
                              RequestError error,
                              String msg) {
        super.requestFailed(requestId, error, msg);
        if (callback != null) {
            callback.onGetTabErr();
        }
    }

    @Override
    public void requestSuccess(int requestId,
                               String data) {
        super.requestSuccess(requestId, data);
        ResultEntity<List<NewsMenuEntity>> result = ParseObj.getResultList(data, NewsMenuEntity.class);
        if (result != null && result.getStatus() != null && result.getStatus().getCode() == 0) {
            List<NewsMenuEntity> list = result.getData();
            // An empty but non-null list still goes to onGetTabSuc, and the receiver decides what
            // an empty menu means.
            if (list != null) {
                if (callback != null) {
                    callback.onGetTabSuc(list);
                }
            } else {
                if (callback != null) {
                    callback.onGetTabErr();
                }
            }
        } else {
            if (callback != null) {
                callback.onGetTabErr();
            }
        }
    }

    public void loadMenu() {
        if (request == null) {
            cancelTask();
        }
        request.newRequest()
                .url(ShopApiUrls.ApiUrls.newsMenuUrl)
                .method(HttpMethod.GET)
                .cacheMode(CacheMode.DATA_UPDATE_CACHE)
                .build()
                .execute();
    }
}
