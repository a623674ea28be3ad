package com.sina.lottery.gai.vip.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user's sports VIP ("小炮会员") state: status "1" member, "2" expired, anything else
 * never a member; the expiry time; and how many windvane unlocks are left free today.
 */
public class VipStateBean implements Parcelable {
    private String status;
    private String expireTime;
    private int todayExpertArrowFreeBuyCount;

    public String getStatus() {
        return status;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getTodayExpertArrowFreeBuyCount() {
        return todayExpertArrowFreeBuyCount;
    }

    public boolean isVip() {
        return "1".equals(status);
    }

    public boolean isVipOutOfDate() {
        return "2".equals(status);
    }

    /** A member with free unlocks left today. */
    public boolean canFreeBuy() {
        return isVip() && todayExpertArrowFreeBuyCount > 0;
    }

    public VipStateBean() {
    }

    protected VipStateBean(Parcel in) {
        status = in.readString();
        expireTime = in.readString();
        todayExpertArrowFreeBuyCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(expireTime);
        dest.writeInt(todayExpertArrowFreeBuyCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VipStateBean> CREATOR = new Creator<VipStateBean>() {
        @Override
        public VipStateBean createFromParcel(Parcel in) {
            return new VipStateBean(in);
        }

        @Override
        public VipStateBean[] newArray(int size) {
            return new VipStateBean[size];
        }
    };
}
