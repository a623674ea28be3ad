package com.sina.lottery.common.entity;

/** A banner picture that opens something when tapped. */
public class FocusOpenEntity extends BaseOpenEntity {
    private String pic;

    public String getPic() {
        return pic;
    }
}
