package com.sina.lottery.gai.shop.entity;

import com.sina.lottery.base.json.BaseConstants;

/**
 * The product that a market H5 page offers: which kind of market page it belongs to (type, the
 * discountType value), the product to buy (pdtId, pdtType, gameType), its price and former price,
 * and how many matches a package holds.
 */
public class MarketInfoEntity {
    private String type;
    private String pdtId;
    private String pdtType;
    private String gameType;
    private String price;
    private String oldprice;
    private String matchNum;

    /** The market page kind, or null for a value the app does not know (Dao drops such entities). */
    public BaseConstants.MarketDiscount getType() {
        for (BaseConstants.MarketDiscount discount : BaseConstants.MarketDiscount.values()) {
            if (discount.getVaule().equals(type)) {
                return discount;
            }
        }
        return null;
    }

    public String getPdtId() {
        return pdtId;
    }

    public String getPdtType() {
        return pdtType;
    }

    public String getGameType() {
        return gameType;
    }

    public String getPrice() {
        return price;
    }

    public String getOldprice() {
        return oldprice;
    }

    public String getMatchNum() {
        return matchNum;
    }
}
