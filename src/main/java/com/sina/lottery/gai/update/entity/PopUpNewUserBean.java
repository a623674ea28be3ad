/*
 * Holds the new-user offer settings from the app config and passes them between components as a
 * Parcelable. The Parcel constructor reads the twenty-two fields in the order writeToParcel writes
 * them, with strings and ints interleaved. A change to one method must be mirrored in the other,
 * or every later field reads wrong. locationPos and requestCode have setters, and all other fields
 * only getters. toString prints five of the fields.
 */
package com.sina.lottery.gai.update.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The new-user offer of the app config: its popup (picture, size, link, style as in PopupEntity),
 * the sign-in bubble on the main screen (tipEvent*), the coupon window after registering
 * (limitHours) and the notification sent once the coupon is picked (push*).
 */
public class PopUpNewUserBean implements Parcelable {
    private String title;
    private String pic;
    /**
     * Width and height are kept as strings, as are the tip bubble's sizes.
     */
    private String width;
    private String height;
    private String androidUrl;
    private String androidOpenRoute;
    /**
     * androidFlag, ifCloseBtn and ifTransparent are ints here, while PopupEntity keeps androidFlag
     * as a boolean and the other two as strings.
     */
    private int androidFlag;
    private String ifStart;
    private String style;
    private int ifCloseBtn;
    private int ifTransparent;
    private String location;
    private int locationPos;
    /**
     * Starts at -1 and keeps that value unless setRequestCode runs or a parcel carries another
     * one. The parcel always writes it, so -1 survives a round trip.
     */
    private int requestCode = -1;
    private String tipEventPic;
    private String tipEventWidth;
    private String tipEventHeight;
    private String tipAndroidOpenRoute;
    /**
     * Kept as a whole number of hours, and 0 unless a value is set.
     */
    private int limitHours;
    private String pushTitle;
    private String pushContent;
    private String pushUrl;

    public static final Creator<PopUpNewUserBean> CREATOR = new Creator<PopUpNewUserBean>() {
        @Override
        public PopUpNewUserBean createFromParcel(Parcel in) {
            return new PopUpNewUserBean(in);
        }

        @Override
        public PopUpNewUserBean[] newArray(int size) {
            return new PopUpNewUserBean[size];
        }
    };

    /**
     * Read order must match writeToParcel exactly. For example, requestCode is the fourteenth
     * value, after locationPos and before tipEventPic.
     */
    protected PopUpNewUserBean(Parcel in) {
        title = in.readString();
        pic = in.readString();
        width = in.readString();
        height = in.readString();
        androidUrl = in.readString();
        androidOpenRoute = in.readString();
        // Ints must be read with readInt where writeInt wrote them; reading an int slot as a
        // string misaligns every later field.
        androidFlag = in.readInt();
        ifStart = in.readString();
        style = in.readString();
        ifCloseBtn = in.readInt();
        ifTransparent = in.readInt();
        location = in.readString();
        locationPos = in.readInt();
        requestCode = in.readInt();
        tipEventPic = in.readString();
        tipEventWidth = in.readString();
        tipEventHeight = in.readString();
        tipAndroidOpenRoute = in.readString();
        // limitHours is the only int among the trailing tip and push fields, so it sits between
        // the tip route and the push title on both sides.
        limitHours = in.readInt();
        pushTitle = in.readString();
        pushContent = in.readString();
        pushUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(androidUrl);
        dest.writeString(androidOpenRoute);
        dest.writeInt(androidFlag);
        dest.writeString(ifStart);
        dest.writeString(style);
        dest.writeInt(ifCloseBtn);
        dest.writeInt(ifTransparent);
        dest.writeString(location);
        dest.writeInt(locationPos);
        // requestCode is written even at its -1 default, so the reader can always take it.
        dest.writeInt(requestCode);
        dest.writeString(tipEventPic);
        dest.writeString(tipEventWidth);
        dest.writeString(tipEventHeight);
        dest.writeString(tipAndroidOpenRoute);
        dest.writeInt(limitHours);
        dest.writeString(pushTitle);
        dest.writeString(pushContent);
        dest.writeString(pushUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAndroidOpenRoute() {
        return androidOpenRoute;
    }

    public int getAndroidFlag() {
        return androidFlag;
    }

    public String getIfStart() {
        return ifStart;
    }

    public String getStyle() {
        return style;
    }

    public int getIfCloseBtn() {
        return ifCloseBtn;
    }

    public int getIfTransparent() {
        return ifTransparent;
    }

    public String getLocation() {
        return location;
    }

    public int getLocationPos() {
        return locationPos;
    }

    public void setLocationPos(int locationPos) {
        this.locationPos = locationPos;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Changes requestCode after loading; later parcels carry the new value.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getTipEventPic() {
        return tipEventPic;
    }

    public String getTipEventWidth() {
        return tipEventWidth;
    }

    public String getTipEventHeight() {
        return tipEventHeight;
    }

    public String getTipAndroidOpenRoute() {
        return tipAndroidOpenRoute;
    }

    public int getLimitHours() {
        return limitHours;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    @Override
    public String toString() {
        // Prints only title, location, androidFlag, ifStart and style, and leaves out the
        // pictures, links and push text.
        return "PopUpNewUserBean{title='" + title + "', location='" + location + "', androidFlag=" + androidFlag
                + ", ifStart='" + ifStart + "', style='" + style + "'}";
    }
}
