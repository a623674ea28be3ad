package com.sina.lottery.gai.pay.wxpay;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order as the server hands it over (a charge's payInfo), for the SDK's PayReq.
 */
public class WXPayEntity {
    private String appid;
    private String partnerid;
    private String prepay_id;
    @SerializedName("package")
    private String pgId;
    private String noncestr;
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPgId() {
        return pgId;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
