/*
 * pickPackage posts the package and coupon ids to PICK_COUPON with the caller's position as
 * request code. requestSuccess parses the reply into Picked and calls the listener's success or
 * failure, and requestFailed always reports failure.
 */
package com.sina.lottery.gai.pay.discount;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.gai.api.ShopApiUrls;

import java.util.HashMap;

/**
 * Claims a coupon package (or one coupon of it) for the signed-in user.
 */
public class PickCouponPresenter extends CommonPresenter {
    private final PickCouponListener listener;
    private final boolean showError;

    /** showError: whether the server's reason for a refusal is toasted. */
    public PickCouponPresenter(Context context, PickCouponListener listener, boolean showError) {
        super(context);
        this.listener = listener;
        this.showError = showError;
    }

    public void pickPackage(String packageId, String couponId, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageId", packageId);
        // couponId is sent even when empty, as PickCouponBiz does for a whole package.
        params.put("couponId", couponId);
        requestHelper.newRequest().url(ShopApiUrls.ApiUrls.PICK_COUPON).method(HttpMethod.POST).params(params)
                .requestCode(position).build().execute();
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity<Picked> result = ParseObj.getResultObj(response, Picked.class);
        // Success needs the reply, its status, a code of 0 and data all present; then the listener
        // gets Picked's couponIds and count.
        if (result != null && result.getStatus() != null && result.getStatus().getCode() == 0 && result.getData() != null) {
            listener.onPickSuccess(result.getData().couponIds, result.getData().count);
            return;
        }
        // The server's message is toasted only when showError is set and a status was parsed; the
        // listener hears of the failure either way.
        if (showError && result != null && result.getStatus() != null) {
            ToastUtils2.showToast(context, result.getStatus().getMsg());
        }
        listener.onPickFailed();
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        listener.onPickFailed();
    }

    /**
     * Shape of the reply's data: the comma-joined coupon ids and their count.
     */
    static class Picked {
        String couponIds;
        int count;
    }
}
