package com.sina.lottery.gai.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A coupon of the user as an order sees it: its value, the price of the order after it, and
 * whether it applies to the order (avail) and is the one chosen (selected).
 */
public class DiscountsCouponsEntity implements Parcelable {
    private String couponId;
    private String name;
    /** The value in yuan, as text. */
    private String amount;
    /** The order's price once this coupon is used. */
    private String salePrice;
    public String priceCalDesc;
    private String useDesc;
    private String expireTime;
    public boolean avail;
    public boolean selected;

    public String getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public boolean isAvail() {
        return avail;
    }

    public void setAvail(boolean avail) {
        this.avail = avail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<DiscountsCouponsEntity> CREATOR = new Creator<DiscountsCouponsEntity>() {
        @Override
        public DiscountsCouponsEntity createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), DiscountsCouponsEntity.class);
        }

        @Override
        public DiscountsCouponsEntity[] newArray(int size) {
            return new DiscountsCouponsEntity[size];
        }
    };
}
