package com.sina.lottery.gai.vip.entity;

import java.util.List;

/**
 * The sports VIP offer from the VIP config: the products on sale, whether the wallet may pay
 * (balanceType "2"), and the figures the guide page shows (money back, saving, the windvane
 * arrow's price, today's free unlocks, the saving calculator's picture).
 */
public class VipConfigBean {
    private List<VipPdtInfoBean> pdtInfos;
    private String balanceType;
    private String returnMoney;
    private String saveMoney;
    private String arrowSalePrice;
    private int todayExpertArrowFreeBuyCount;
    private String saveCalculatorImgUrl;

    public List<VipPdtInfoBean> getPdtInfos() {
        return pdtInfos;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public String getArrowSalePrice() {
        return arrowSalePrice;
    }

    public int getTodayExpertArrowFreeBuyCount() {
        return todayExpertArrowFreeBuyCount;
    }

    public String getSaveCalculatorImgUrl() {
        return saveCalculatorImgUrl;
    }
}
