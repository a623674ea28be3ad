/*
 * Holds a package's id, name, detail, auto-claim flag and coupons, read through getters. It
 * crosses a Parcel as a single JSON string written and read with Gson.
 */
package com.sina.lottery.gai.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A package of coupons that an activity hands out; autoReceive "1" claims it as soon as it shows.
 */
public class DiscountPackageEntity implements Parcelable {
    private String packageId;
    private String name;
    private String detail;
    private String autoReceive;
    private List<DiscountsCouponsEntity> coupons;

    public String getPackageId() {
        return packageId;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getAutoReceive() {
        return autoReceive;
    }

    public List<DiscountsCouponsEntity> getCoupons() {
        return coupons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every field, the coupon list included, into one string; createFromParcel
        // must read exactly that one string back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<DiscountPackageEntity> CREATOR = new Creator<DiscountPackageEntity>() {
        @Override
        public DiscountPackageEntity createFromParcel(Parcel in) {
            // A fresh Gson parses the string into a new object, so the coupon list comes back as
            // new DiscountsCouponsEntity instances.
            return new Gson().fromJson(in.readString(), DiscountPackageEntity.class);
        }

        @Override
        public DiscountPackageEntity[] newArray(int size) {
            return new DiscountPackageEntity[size];
        }
    };
}
