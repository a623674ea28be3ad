package com.sina.lottery.gai.pay.entity;

/**
 * How many of the user's coupons changed since the time the user last looked at them.
 */
public class UnReadCouponSizeEntity {
    public int couponValidChangeCount;
}
