package com.sina.lottery.common.settings;

import com.google.gson.Gson;
import com.sina.lottery.common.entity.PdtAndPriceBean;

import java.util.HashMap;
import java.util.List;

/**
 * Form parameters of the requests sent to ApiUrls.postUrl; cat1 names what is asked.
 */
public class RequestParams {
    /** Reports a paid charge with the device's id and channel. */
    public static HashMap<String, String> consumeParams(String oaid, String channel, String chargeNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "uploadConsume");
        params.put("oaid", oaid);
        params.put("channel", channel);
        params.put("chargeNo", chargeNo);
        return params;
    }

    /** Asks for the products' prices with the user's coupons (pdts: the products as JSON). */
    public static HashMap<String, String> priceParams(List<PdtAndPriceBean> pdts) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "couponPrice");
        params.put("pdts", new Gson().toJson(pdts));
        return params;
    }

    /** Reports the device's advertising id for the signed-in user (uid; "" when signed out). */
    public static HashMap<String, String> oaidParams(String oaid, String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "uploadOaid");
        params.put("oaid", oaid);
        params.put("uid", uid);
        return params;
    }

    /** Submits a key of the given type, at the given position. */
    public static HashMap<String, String> submitKeyParams(String key, int keyType, int keyPosition) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "submitKey");
        params.put("key", key);
        params.put("keyType", String.valueOf(keyType));
        params.put("keyPosition", String.valueOf(keyPosition));
        return params;
    }

    /** Asks the signed-in user's follow and push-subscription state of an expert (lotto: a lotto expert). */
    public static HashMap<String, String> followStatusParams(boolean lotto, String expertId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "expertFollowStatus");
        params.put("expertType", lotto ? "lotto" : "sports");
        params.put("expertIds", expertId);
        return params;
    }

    /** Turns the pushes of a followed expert's new docs on or off (subscribe). */
    public static HashMap<String, String> followParams(boolean lotto, boolean subscribe, String expertId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "expertSubscribePush");
        params.put("expertType", lotto ? "lotto" : "sports");
        params.put("expertId", expertId);
        params.put("subscribe", subscribe ? "1" : "0");
        return params;
    }
}
