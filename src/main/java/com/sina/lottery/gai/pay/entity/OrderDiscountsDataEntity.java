package com.sina.lottery.gai.pay.entity;

import java.util.List;

/**
 * The user's coupons for an order: those that apply to it and those that don't.
 */
public class OrderDiscountsDataEntity {
    private List<DiscountsCouponsEntity> available;
    private List<DiscountsCouponsEntity> unavailable;

    public List<DiscountsCouponsEntity> getAvailable() {
        return available;
    }

    public List<DiscountsCouponsEntity> getUnavailable() {
        return unavailable;
    }
}
