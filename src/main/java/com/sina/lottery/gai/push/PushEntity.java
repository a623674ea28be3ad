/*
 * Carries one push message's fields between components as a Parcelable and turns its type and
 * title into an analytics map. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Adding, removing or reordering a field needs the same change in both
 * places. The two ball lists go last, as string lists.
 */
package com.sina.lottery.gai.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A push message: what the notification shows and what a tap opens (PushNotifyHelper.PushType
 * values in type, or an openRoute).
 */
public class PushEntity implements Parcelable {
    /**
     * Written and read first in the parcel, as an int; it is 0 when nothing sets it.
     */
    public int type;
    public String title;
    public String content;
    public String openRoute;
    public String url;
    public String shareurl;
    public String matchid;
    public String matchtype;
    public String newsid;
    public String discountType;
    public String pdtids;
    public String pdtType;
    public String sportsType;
    public String videoType;
    public String lotteryType;
    public String tabId;
    public String gameType;
    public String expertId;
    public String docId;
    public String desc;
    /**
     * The ball lists may be null; writeStringList marks a null list, and createStringArrayList
     * reads it back as null.
     */
    public List<String> redBalls;
    public List<String> blueBalls;

    public PushEntity() {
    }

    /**
     * Each read mirrors the matching write in writeToParcel; reading a field out of turn shifts
     * every later field.
     */
    protected PushEntity(Parcel in) {
        type = in.readInt();
        title = in.readString();
        content = in.readString();
        openRoute = in.readString();
        url = in.readString();
        shareurl = in.readString();
        matchid = in.readString();
        matchtype = in.readString();
        newsid = in.readString();
        discountType = in.readString();
        pdtids = in.readString();
        pdtType = in.readString();
        sportsType = in.readString();
        videoType = in.readString();
        lotteryType = in.readString();
        tabId = in.readString();
        gameType = in.readString();
        expertId = in.readString();
        docId = in.readString();
        desc = in.readString();
        redBalls = in.createStringArrayList();
        blueBalls = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(openRoute);
        dest.writeString(url);
        dest.writeString(shareurl);
        dest.writeString(matchid);
        dest.writeString(matchtype);
        dest.writeString(newsid);
        dest.writeString(discountType);
        dest.writeString(pdtids);
        dest.writeString(pdtType);
        dest.writeString(sportsType);
        dest.writeString(videoType);
        dest.writeString(lotteryType);
        dest.writeString(tabId);
        dest.writeString(gameType);
        dest.writeString(expertId);
        dest.writeString(docId);
        dest.writeString(desc);
        dest.writeStringList(redBalls);
        dest.writeStringList(blueBalls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild a PushEntity, or an array of
     * them, from a parcel.
     */
    public static final Creator<PushEntity> CREATOR = new Creator<PushEntity>() {
        @Override
        public PushEntity createFromParcel(Parcel in) {
            return new PushEntity(in);
        }

        @Override
        public PushEntity[] newArray(int size) {
            return new PushEntity[size];
        }
    };

    /** The push's type and title, as the analytics events about it carry them. */
    public Map<String, String> toAnalyticsParam() {
        // Builds a new map on each call; a null title is stored as a null value, which HashMap
        // allows.
        Map<String, String> param = new HashMap<>();
        param.put("type", String.valueOf(type));
        param.put("title", title);
        return param;
    }
}
