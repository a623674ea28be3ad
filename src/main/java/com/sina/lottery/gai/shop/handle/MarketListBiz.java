/*
 * Fetches the market list with a GET request and reports the outcome to a MarketListCallback.
 * Results come back through the requestSuccess and requestFailed overrides. A non-null body is
 * parsed into a MarketListEntity, the response timestamp is stored as the user's market-viewing
 * time, and then the callback is told of success. cancelTask stops the base-class work and the
 * helper's pending request together.
 */
package com.sina.lottery.gai.shop.handle;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.shop.entity.MarketListEntity;
import com.sina.lottery.user.entity.UserCenterEntity;

public class MarketListBiz extends CommonBiz {

    private MarketListCallback callback;
    /**
     * Created once and reused by every requestMarketList call, which lets cancelTask cancel
     * through it.
     */
    private RequestHelper requestBuilder = new RequestHelper(this);
    private final UserCenterEntity userCenter;

    private Context context;

    public MarketListBiz(Context context, MarketListCallback callback) {
        super(context);
        this.callback = callback;
        // A UserCenterEntity used here only to record the viewing time.
        userCenter = new UserCenterEntity();
        this.context = context;
    }

    @Override
    public void cancelTask() {
        super.cancelTask();
        requestBuilder.cancel();
    }

    @Override
    public void requestFailed(int reqCode, RequestError errorType, String url) {
        super.requestFailed(reqCode, errorType, url);
        // With no callback, only the base class handles the failure.
        if (callback != null) {
            callback.onLoadFailed();
        }
    }

    @Override
    public void requestSuccess(int reqCode, String result) {
        super.requestSuccess(reqCode, result);
        // A null body is reported as a failed load, not as a success with no data.
        if (result == null) {
            if (callback != null) {
                callback.onLoadFailed();
            }
        } else{
            // The entity is handed on exactly as parsed, null included, and MarketListPresenter
            // turns a null entity into the error view.
            MarketListEntity entity = ParseObj.getObj(result,MarketListEntity.class);
            String timestamp = ParseObj.getTimestamp(result);
            // Stores when the user saw the market; a missing or non-numeric timestamp stores
            // nothing, and onLoadSuccess still follows.
            try {
                userCenter.setUserSeeMarketTimeS(context, Long.parseLong(timestamp));
            } catch (NumberFormatException ignored) {
            }
            if (callback != null) {
                callback.onLoadSuccess(entity);
            }
        }
    }

    public void requestMarketList() {
        // The request takes no parameters, so repeated calls ask for the same list.
        requestBuilder.newRequest()
                .url(ShopApiUrls.ApiUrls.marketListUrl)
                .method(HttpMethod.GET)
                .build().execute();
    }
}
