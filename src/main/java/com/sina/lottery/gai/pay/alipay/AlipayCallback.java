package com.sina.lottery.gai.pay.alipay;

/**
 * Told how Alipay ended a payment: success, or failure with a message for the user.
 */
public interface AlipayCallback {
    void onAlipaySuccess();

    void onAlipayFailed(String message);
}
