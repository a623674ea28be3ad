/*
 * The fields go into and come out of a Parcel in one fixed order (int, int, long, string array),
 * so the config can travel as an Intent extra; the Parcel constructor and writeToParcel must stay
 * in step. A default instance has every limit at zero and mimeType null.
 */
package com.sina.lottery.gai.utils.photopicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which pictures the picker offers: at least minWidth x minHeight px and minSize bytes (0: any),
 * of the given MIME types (null: any).
 */
public class ImageConfig implements Parcelable {
    public int minWidth;
    public int minHeight;
    public long minSize;
    public String[] mimeType;

    public ImageConfig() {
    }

    protected ImageConfig(Parcel in) {
        minWidth = in.readInt();
        minHeight = in.readInt();
        minSize = in.readLong();
        // createStringArray returns null when null was written, so an absent type list survives
        // the round trip.
        mimeType = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minWidth);
        dest.writeInt(minHeight);
        dest.writeLong(minSize);
        dest.writeStringArray(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageConfig> CREATOR = new Creator<ImageConfig>() {
        @Override
        public ImageConfig createFromParcel(Parcel in) {
            return new ImageConfig(in);
        }

        @Override
        public ImageConfig[] newArray(int size) {
            return new ImageConfig[size];
        }
    };
}
