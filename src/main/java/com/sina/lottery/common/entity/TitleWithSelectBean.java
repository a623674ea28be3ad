package com.sina.lottery.common.entity;

/**
 * A choosable cell of a grid: its title and whether it is chosen.
 */
public class TitleWithSelectBean {
    private final String title;
    private boolean selected;

    public TitleWithSelectBean(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
