/*
 * Carries the lotto VIP state between screens as a Parcelable. The getters turn a null status or
 * free count into "0". isVip compares the raw status, so a null status simply counts as not a
 * member. The parcel constructor reads the three fields as strings in the same order that
 * writeToParcel writes them.
 */
package com.sina.lottery.gai.vip.entity.lotto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user's lotto VIP ("数字彩会员") state: status "1" member, "2" expired, anything
 * else never a member; the expiry time; and how many lotto-expert docs are left free today.
 */
public class LottoVipStateBean implements Parcelable {
    private String status = "0";
    private String expireTime;
    /**
     * Kept as a string. Its getter turns null into "0", so callers never receive a null count.
     */
    private String lottoVipTodayRemainLottoExpertNewsFreeBuyCount = "0";

    public String getStatus() {
        return status == null ? "0" : status;
    }

    public boolean isVip() {
        return "1".equals(status);
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getLottoVipTodayRemainLottoExpertNewsFreeBuyCount() {
        return lottoVipTodayRemainLottoExpertNewsFreeBuyCount == null ? "0" : lottoVipTodayRemainLottoExpertNewsFreeBuyCount;
    }

    public LottoVipStateBean() {
    }

    /**
     * Must read in writeToParcel's order (status, expireTime, count); reordering one side without
     * the other swaps the fields silently.
     */
    protected LottoVipStateBean(Parcel in) {
        status = in.readString();
        expireTime = in.readString();
        lottoVipTodayRemainLottoExpertNewsFreeBuyCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(expireTime);
        dest.writeString(lottoVipTodayRemainLottoExpertNewsFreeBuyCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild the bean from a parcel, for instance when it
     * is passed as an intent extra.
     */
    public static final Creator<LottoVipStateBean> CREATOR = new Creator<LottoVipStateBean>() {
        @Override
        public LottoVipStateBean createFromParcel(Parcel in) {
            return new LottoVipStateBean(in);
        }

        @Override
        public LottoVipStateBean[] newArray(int size) {
            return new LottoVipStateBean[size];
        }
    };
}
