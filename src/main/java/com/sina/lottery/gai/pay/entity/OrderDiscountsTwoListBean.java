/*
 * Holds both coupon lists as public DiscountCouponBean fields and crosses a Parcel as one JSON
 * string, so each coupon's isBest flag comes back with it.
 */
package com.sina.lottery.gai.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * The user's coupons for an order in the quick-pay sheet: those that apply and those that don't.
 */
public class OrderDiscountsTwoListBean implements Parcelable {
    public List<DiscountCouponBean> available;
    public List<DiscountCouponBean> unavailable;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both lists go out as one JSON string through Gson; createFromParcel reads that string
        // back as this type.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<OrderDiscountsTwoListBean> CREATOR = new Creator<OrderDiscountsTwoListBean>() {
        @Override
        public OrderDiscountsTwoListBean createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), OrderDiscountsTwoListBean.class);
        }

        @Override
        public OrderDiscountsTwoListBean[] newArray(int size) {
            return new OrderDiscountsTwoListBean[size];
        }
    };
}
