/*
 * Holds one ranking list tab and can cross a Parcel. The three strings go out and come back in one
 * fixed order, while the selection flag stays local.
 */
package com.sina.lottery.gai.expert.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One list of a ranking (e.g. 命中榜): its id, title and the address of its experts. */
public class RankingTabEntity implements Parcelable {
    private String tab3Id;
    private String title;
    private String apiUrl;
    /**
     * Transient and not parcelled, so a copy read from a Parcel always starts unselected.
     */
    private transient boolean selected;

    public RankingTabEntity() {
    }

    /**
     * Must read tab3Id, title and apiUrl in the order writeToParcel writes them.
     */
    protected RankingTabEntity(Parcel in) {
        tab3Id = in.readString();
        title = in.readString();
        apiUrl = in.readString();
    }

    public String getTab3Id() {
        return tab3Id;
    }

    public String getTitle() {
        return title;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Writes only the strings, so the selection is lost across the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tab3Id);
        dest.writeString(title);
        dest.writeString(apiUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RankingTabEntity> CREATOR = new Creator<RankingTabEntity>() {
        @Override
        public RankingTabEntity createFromParcel(Parcel in) {
            return new RankingTabEntity(in);
        }

        @Override
        public RankingTabEntity[] newArray(int size) {
            return new RankingTabEntity[size];
        }
    };
}
