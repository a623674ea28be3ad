package com.sina.lottery.common.entity;

/**
 * A product's lowest price with the user's coupons, and the coupon that gives it.
 */
public class CouponPriceBean {
    private String couponId;
    private String couponPrice;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponPrice() {
        return couponPrice;
    }
}
