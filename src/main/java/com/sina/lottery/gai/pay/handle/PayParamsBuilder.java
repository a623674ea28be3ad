/*
 * Builds the signed form parameters for four payment calls: charging a card product, polling
 * payment status, creating an order and paying an order. Each builder fills the same base fields
 * (call type in cat1, json format, caller tag, app version name and code, channel) plus its own
 * fields, then computes a signature over the whole map and adds it under sign. Blank string inputs
 * are mostly replaced by a single space rather than left empty. joinIds turns the product id array
 * of an order into one comma-separated value.
 */
package com.sina.lottery.gai.pay.handle;

import android.text.TextUtils;

import com.sina.lottery.base.http.SignUtil;
import com.sina.lottery.base.utils.appinfo.AppUtils;

import java.util.HashMap;

/**
 * 创建购买类接口的参数
 */

public class PayParamsBuilder {
    /**
     * 创建商品充值类的参数
     */
    public HashMap<String, String> buildChargeCardParams(String pdtId, String pdtType, int chargeWay){
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "payChargeCard");
        params.put("format", "json");
        params.put("__caller__", "android_sport");
        params.put("__version__", AppUtils.getVersionName());
        params.put("__verno__", AppUtils.getVersionCode() + "");
        // A null or empty value becomes a single space, so the key is present with a non-empty
        // value when the map is signed.
        params.put("pdtType", TextUtils.isEmpty(pdtType) ? " " : pdtType);
        params.put("pdtId", TextUtils.isEmpty(pdtId) ? " " : pdtId);
        params.put("chargeWay", String.valueOf(chargeWay));
        params.put("fromChnl", AppUtils.getChannel());
        // The signature must be computed last: it covers every entry put before it and not the
        // sign entry itself, so a field added after this line would not be covered by it.
        String sign = SignUtil.sign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 创建请求支付状态的参数
     */
    public HashMap<String, String> buildPayStatusParams(String pdtType,  String pdtId, String chargeNo, String orderNo){
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "payStatus");
        params.put("format", "json");
        params.put("__caller__", "android_sport");
        params.put("__version__", AppUtils.getVersionName());
        params.put("__verno__", AppUtils.getVersionCode() + "");
        params.put("pdtType", TextUtils.isEmpty(pdtType) ? " " : pdtType);
        params.put("pdtId", pdtId);
        params.put("chargeNo", TextUtils.isEmpty(chargeNo) ? " " : chargeNo);
        params.put("orderNo", TextUtils.isEmpty(orderNo) ? "" : orderNo);
        params.put("fromChnl", AppUtils.getChannel());
        String sign = SignUtil.sign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 创建订单的接口参数
     */
    public HashMap<String, String> buildOrderParams(String pdtType, String[] pdtIds){
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "payOrder");
        params.put("format", "json");
        params.put("__caller__", "android_sport");
        params.put("__version__", AppUtils.getVersionName());
        params.put("__verno__", AppUtils.getVersionCode() + "");
        params.put("pdtType", TextUtils.isEmpty(pdtType) ? " " : pdtType);
        // Several product ids travel in one pdtId field, joined by joinIds; a null or empty array
        // gives an empty string.
        params.put("pdtId", joinIds(pdtIds));
        params.put("fromChnl", AppUtils.getChannel());
        String sign = SignUtil.sign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 创建付款的接口参数
     */
    public HashMap<String, String> buildChargeParams(String pdtType, String orderId, int payChannel, int checkWallet, double salePrice, String couponId){
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "payCharge");
        params.put("format", "json");
        params.put("__caller__", "android_sport");
        params.put("__version__", AppUtils.getVersionName());
        params.put("__verno__", AppUtils.getVersionCode() + "");
        params.put("pdtType", TextUtils.isEmpty(pdtType) ? " " : pdtType);
        params.put("orderNo", TextUtils.isEmpty(orderId) ? " " : orderId);
        params.put("chargeWay", String.valueOf(payChannel));
        params.put("checkWallet", String.valueOf(checkWallet));
        // The price is sent in Java's double text form, e.g. 9.9 becomes "9.9" and 10 becomes
        // "10.0".
        params.put("salePrice", String.valueOf(salePrice));
        params.put("fromChnl", AppUtils.getChannel());
        params.put("couponId", TextUtils.isEmpty(couponId) ? " " : couponId);
        String sign = SignUtil.sign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * Joins ids with commas and no trailing separator, e.g. {"a","b","c"} gives "a,b,c" and {"a"}
     * gives "a"; a null element is written as the text null by StringBuilder.
     */
    public String joinIds(String[] ids){
        if(ids == null || ids.length == 0){
            return "";
        }
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if(i == 0){
                sBuilder.append(ids[0]);
            }else {
                sBuilder.append(",");
                sBuilder.append(ids[i]);
            }
        }
        return sBuilder.toString();
    }
}
