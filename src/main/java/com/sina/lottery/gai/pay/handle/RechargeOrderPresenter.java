package com.sina.lottery.gai.pay.handle;

import android.content.Context;

/**
 * The order of a wallet top-up (RechargeOrderActivity): the order, its charge by Alipay or WeChat
 * Pay (cat1 payChargeCard) and the check that it was paid.
 */
public class RechargeOrderPresenter extends BaseOrderPresenter {
    public RechargeOrderPresenter(Context context, OrderPresenterView view) {
        super(context, view);
    }

    public void requestOrder(String pdtType, String pdtId) {
        if (checkLogin()) {
            sendPay(REQ_ORDER, paramsBuilder.buildOrderParams(pdtType, new String[]{pdtId}));
        }
    }

    public void refreshOrder(String pdtType, String pdtId) {
        requestOrder(pdtType, pdtId);
    }

    public void charge(String pdtId, String pdtType, int payType) {
        sendPay(REQ_CHARGE, paramsBuilder.buildChargeCardParams(pdtId, pdtType, payType));
    }

    public void checkChargeResult(String pdtType, String pdtId, String chargeNo) {
        checkPay(pdtType, pdtId, chargeNo, "");
    }
}
