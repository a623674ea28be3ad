package com.sina.lottery.gai.pay.discount;

import com.sina.lottery.gai.pay.entity.DiscountPackageEntity;

import java.util.List;

/**
 * Told the coupon packages of an activity, or that there are none to show.
 */
public interface DiscountPackageCallback {
    void onPackagesLoaded(List<DiscountPackageEntity> packages);

    void onPackagesFailed();
}
