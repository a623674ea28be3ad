/*
 * Stand-in for Umeng's one-tap sign-in SDK (com.umeng.umverify), which no registry serves.
 */
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

/** An answer of the sign-in service, read from its JSON. */
public class UMTokenRet {
    private String code;

    public static UMTokenRet fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        UMTokenRet ret = new UMTokenRet();
        ret.code = o.optString("code");
        return ret;
    }

    public String getCode() {
        return code;
    }
}
