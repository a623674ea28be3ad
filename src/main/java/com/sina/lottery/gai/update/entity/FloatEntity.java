/*
 * Holds the floating icon's settings and passes them between components as a Parcelable. The
 * Parcel constructor must read the seven fields in the same order writeToParcel writes them. Only
 * androidFlag and locationPos have setters, so only they can change after the object is built.
 */
package com.sina.lottery.gai.update.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The floating icon of the app config: its picture, the page a tap opens, the tab it shows on
 * (location) and whether it has a close button.
 */
public class FloatEntity implements Parcelable {
    private String pic;
    private String androidUrl;
    private String androidOpenRoute;
    private boolean androidFlag;
    private boolean ifCloseBtn;
    private String location;
    private int locationPos;

    /**
     * Rebuilds the entity through the protected Parcel constructor, which is the only constructor
     * here.
     */
    public static final Creator<FloatEntity> CREATOR = new Creator<FloatEntity>() {
        @Override
        public FloatEntity createFromParcel(Parcel in) {
            return new FloatEntity(in);
        }

        @Override
        public FloatEntity[] newArray(int size) {
            return new FloatEntity[size];
        }
    };

    protected FloatEntity(Parcel in) {
        pic = in.readString();
        androidUrl = in.readString();
        androidOpenRoute = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        androidFlag = in.readByte() != 0;
        ifCloseBtn = in.readByte() != 0;
        location = in.readString();
        // locationPos is read last, matching the last write.
        locationPos = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
        dest.writeString(androidUrl);
        dest.writeString(androidOpenRoute);
        dest.writeByte((byte) (androidFlag ? 1 : 0));
        dest.writeByte((byte) (ifCloseBtn ? 1 : 0));
        dest.writeString(location);
        dest.writeInt(locationPos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPic() {
        return pic;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAndroidOpenRoute() {
        return androidOpenRoute;
    }

    public boolean getAndroidFlag() {
        return androidFlag;
    }

    /**
     * Changes androidFlag after loading; later parcels carry the new value.
     */
    public void setAndroidFlag(boolean androidFlag) {
        this.androidFlag = androidFlag;
    }

    public boolean getIfCloseBtn() {
        return ifCloseBtn;
    }

    public String getLocation() {
        return location;
    }

    public int getLocationPos() {
        return locationPos;
    }

    /**
     * Changes the position after loading; later parcels carry the new value.
     */
    public void setLocationPos(int locationPos) {
        this.locationPos = locationPos;
    }
}
