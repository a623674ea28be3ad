/*
 * Holds the home popup's settings from the app config and passes them between components as a
 * Parcelable. The Parcel constructor reads the fields in the same order writeToParcel writes them.
 * It keeps both url and androidUrl. requestCode is a public field that starts at -1 and also
 * travels in the parcel. locationPos has a setter, and the other fields only getters.
 */
package com.sina.lottery.gai.update.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The home popup of the app config: its picture and size, where a tap leads, on which tab it
 * shows (location) and how often (style: 1 once per title, 2 always, 3 when logged out, 4 daily).
 */
public class PopupEntity implements Parcelable {
    private String title;
    private String pic;
    private String width;
    private String height;
    private String url;
    private String androidUrl;
    private String androidOpenRoute;
    /**
     * androidFlag is a boolean sent as a single byte, while ifCloseBtn and ifTransparent are kept
     * as strings.
     */
    private boolean androidFlag;
    private String style;
    private String ifCloseBtn;
    private String ifTransparent;
    private String location;
    private int locationPos;
    /**
     * Public and assignable directly, with no getter or setter; it stays -1 until code assigns it
     * or a parcel carries another value.
     */
    public int requestCode = -1;

    public static final Creator<PopupEntity> CREATOR = new Creator<PopupEntity>() {
        @Override
        public PopupEntity createFromParcel(Parcel in) {
            return new PopupEntity(in);
        }

        @Override
        public PopupEntity[] newArray(int size) {
            return new PopupEntity[size];
        }
    };

    protected PopupEntity(Parcel in) {
        title = in.readString();
        pic = in.readString();
        width = in.readString();
        height = in.readString();
        url = in.readString();
        androidUrl = in.readString();
        androidOpenRoute = in.readString();
        // Reads any non-zero byte as true, matching the 1 or 0 that writeToParcel writes.
        androidFlag = in.readByte() != 0;
        style = in.readString();
        ifCloseBtn = in.readString();
        ifTransparent = in.readString();
        location = in.readString();
        locationPos = in.readInt();
        // Read last because it is written last; a field added before it must be added at the same
        // spot in both methods.
        requestCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(url);
        dest.writeString(androidUrl);
        dest.writeString(androidOpenRoute);
        dest.writeByte((byte) (androidFlag ? 1 : 0));
        dest.writeString(style);
        dest.writeString(ifCloseBtn);
        dest.writeString(ifTransparent);
        dest.writeString(location);
        dest.writeInt(locationPos);
        // requestCode is written even at -1, so the reader can always take it.
        dest.writeInt(requestCode);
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

    public String getUrl() {
        return url;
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

    public String getStyle() {
        return style;
    }

    public String getIfCloseBtn() {
        return ifCloseBtn;
    }

    public String getIfTransparent() {
        return ifTransparent;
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
