package com.sina.lottery.common.entity;

/**
 * How many of the user's coupons can still be used.
 */
public class CouponSizeBean {
    public String couponValidCount;
}
