/*
 * Parcels the quick-pay coupon as JSON so isBest travels with it.
 */
package com.sina.lottery.gai.pay.entity;

import android.os.Parcel;

import com.google.gson.Gson;

/**
 * A coupon in the quick-pay sheet; isBest marks the one that saves the most.
 */
public class DiscountCouponBean extends DiscountsCouponsEntity {
    public boolean isBest;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, inherited fields and isBest included, goes into the Parcel as one JSON
        // string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<DiscountCouponBean> CREATOR = new Creator<DiscountCouponBean>() {
        @Override
        public DiscountCouponBean createFromParcel(Parcel in) {
            // Reads the JSON back as DiscountCouponBean, so isBest survives where the parent's
            // CREATOR would build a plain DiscountsCouponsEntity.
            return new Gson().fromJson(in.readString(), DiscountCouponBean.class);
        }

        @Override
        public DiscountCouponBean[] newArray(int size) {
            return new DiscountCouponBean[size];
        }
    };
}
