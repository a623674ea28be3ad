/*
 * Holds one ranking and its list tabs, and can be passed through a Parcel. The Parcel constructor
 * reads the fields in the same order that writeToParcel writes them.
 */
package com.sina.lottery.gai.expert.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** One ranking of a sport (its type and title) and the lists it has. */
public class ItemRankingListTab implements Parcelable {
    private String type;
    private String title;
    private ArrayList<RankingTabEntity> items;

    public ItemRankingListTab() {
    }

    /**
     * Reads type, title and items in the order writeToParcel wrote them. Changing either side
     * alone shifts every later field.
     */
    protected ItemRankingListTab(Parcel in) {
        type = in.readString();
        title = in.readString();
        items = in.createTypedArrayList(RankingTabEntity.CREATOR);
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<RankingTabEntity> getItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        // A null list is written as a -1 count and read back as null by createTypedArrayList.
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemRankingListTab> CREATOR = new Creator<ItemRankingListTab>() {
        @Override
        public ItemRankingListTab createFromParcel(Parcel in) {
            return new ItemRankingListTab(in);
        }

        @Override
        public ItemRankingListTab[] newArray(int size) {
            return new ItemRankingListTab[size];
        }
    };
}
