package com.sina.lottery.common.entity;

/** A tab title and whether it is the selected tab. */
public class TitleAndSelectedFlag {
    private final String title;
    public boolean selected;

    public TitleAndSelectedFlag(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
