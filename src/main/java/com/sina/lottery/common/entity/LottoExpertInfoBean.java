/*
 * Exposes a lotto expert's id, name and logo through getters only; nothing in the class sets them.
 */
package com.sina.lottery.common.entity;

/** A digital-lottery expert's profile. */
public class LottoExpertInfoBean {
    private String expertId;
    private String name;
    private String logo;

    public String getExpertId() {
        return expertId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
