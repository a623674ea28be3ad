package com.sina.lottery.gai.pay.discount;

/**
 * Told whether the user got the coupons asked for: their ids (joined by commas) and how many.
 */
public interface PickCouponListener {
    void onPickSuccess(String couponIds, int pickedCount);

    void onPickFailed();
}
