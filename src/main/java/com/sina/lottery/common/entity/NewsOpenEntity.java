package com.sina.lottery.common.entity;

/**
 * A home-page item (focus picture, nav button) that opens something when tapped; an item with
 * expandButton set is the nav grid's own more/less button instead.
 */
public class NewsOpenEntity extends BaseOpenEntity {
    private String pic;
    private transient boolean expandButton;
    private transient boolean expand;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isExpandButton() {
        return expandButton;
    }

    public void setExpandButton(boolean expandButton) {
        this.expandButton = expandButton;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
