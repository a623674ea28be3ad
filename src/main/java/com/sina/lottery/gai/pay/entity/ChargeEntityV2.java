package com.sina.lottery.gai.pay.entity;

import java.io.Serializable;

/**
 * A charge the server created for an order (cat1 payCharge / payChargeCard): its number, the way
 * it is paid ("0" wallet, "2" Alipay, "8" WeChat Pay) and what the pay SDK is handed.
 */
public class ChargeEntityV2 implements Serializable {
    private String chargeNo;
    private String chargeWay;
    private String payInfo;

    public String getChargeNo() {
        return chargeNo;
    }

    public String getChargeWay() {
        return chargeWay;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
