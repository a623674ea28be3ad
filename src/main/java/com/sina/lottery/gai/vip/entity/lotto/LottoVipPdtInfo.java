package com.sina.lottery.gai.vip.entity.lotto;

/**
 * A lotto VIP product (a membership on the purchase page, or a members' coupon pack): id and type
 * for the order, prices, texts, whether it is the recommended one, and for a pack whether the
 * user is a member (isVip) and may still buy it (vipCanBuy). isSelected is the list's own state.
 */
public class LottoVipPdtInfo {
    private String pdtId;
    private String pdtType;
    private String sourcePrice = "";
    private String salePrice = "";
    private String marketDesc;
    private String orderDesc;
    private String expireDays;
    private boolean recommendFlag;
    private boolean isVip;
    private Boolean vipCanBuy;
    private transient boolean selected;

    public String getPdtId() {
        return pdtId;
    }

    public String getPdtType() {
        return pdtType;
    }

    public String getSourcePrice() {
        return sourcePrice == null ? "" : sourcePrice;
    }

    public String getSalePrice() {
        return salePrice == null ? "" : salePrice;
    }

    public String getMarketDesc() {
        return marketDesc;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getExpireDays() {
        return expireDays;
    }

    public boolean isRecommendFlag() {
        return recommendFlag;
    }

    public boolean isVip() {
        return isVip;
    }

    public Boolean getVipCanBuy() {
        return vipCanBuy;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
