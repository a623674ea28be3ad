/*
 * Reports the push client id for the current member to the server, at most once per member/cid
 * pair. createCidMapping builds a "memberId-cid" key and returns early if it equals the key saved
 * in preferences; otherwise it posts a signed request. The callback saves the key only when the
 * reply's nested status code is 0, so a failed or unparsable reply keeps the old key and the next
 * call sends again. The singleton holds no state of its own: the preference entry is what persists
 * between calls.
 */
package com.sina.lottery.gai.push;

import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.http.SignUtil;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.base.utils.appinfo.DeviceInfo;
import com.sina.lottery.common.api.ApiUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报GT Cid
 */
public class CidMappingService {
    private CidMappingService() {
    }

    private static CidMappingService instance;

    /**
     * Creates the single instance lazily. The lock covers both the check and the assignment, so
     * two threads cannot each create one.
     */
    public static CidMappingService getInstance() {
        synchronized (CidMappingService.class) {
            if (instance == null) {
                instance = new CidMappingService();
            }
        }
        return instance;
    }

    public void createCidMapping(final Context context, final String cid) {
        final String memberIdAndCID = getMemberIdAndCidStr(cid);
        String saveMemberIdAndCID = (String) PreferenceUtils.get(context, GTPushService.MemberIdAndCID, "");
        // Example: member "42" with cid "abc" gives "42-abc". A later call with that same pair is
        // skipped, while a different member or a new cid sends again.
        if (TextUtils.equals(memberIdAndCID, saveMemberIdAndCID)) {
            Logger.debug(GTPushService.TAG, "两次 cid And memberId 一致，忽略:" + memberIdAndCID);
            return;
        }
        Logger.debug(GTPushService.TAG, "两次 cid And memberId 不一致，上报:" + memberIdAndCID);
        HashMap<String, String> params = new HashMap();
        params.put("__caller__", "android_" + "sport");
        params.put("__verno__", BaseApplication.versionCode);
        params.put("__version__", BaseApplication.versionName);
        params.put("format", "json");
        params.put("cat1", "gtCidMapping");
        params.put("clientId", cid + "");
        params.put("deviceId", DeviceInfo.getDeviceId2());
        params.put("deviceToken", DeviceInfo.getDeviceUniqueId());
        // The signature covers only the parameters put so far, so a parameter added after this
        // line would not be signed.
        params.put("sign", SignUtil.sign(params));
        RequestHelper helper = new RequestHelper(new ResultCallback() {
            @Override
            public void resultDataSuccess(int resultCode, String resultStr) {
                Logger.debug("cidMapping", resultStr);
                if (resultStr == null) {
                    return;
                }

                try {
                    // The reply is unwrapped in steps: first the result string, then its "status"
                    // field, which is parsed again as its own JSON object before "code" is read. A
                    // null or empty value at any step ends the callback without saving.
                    String result = ParseObj.getResultString(resultStr);
                    if (result == null) {
                        return;
                    }
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    if (TextUtils.isEmpty(status)) {
                        return;
                    }
                    JSONObject objtStatus = new JSONObject(status);
                    if (objtStatus.optInt("code") == 0) {
                        // This stores the pair built with the member id read when the request
                        // was sent.
                        PreferenceUtils.put(context, GTPushService.MemberIdAndCID, memberIdAndCID);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void resultDataMistake(int resultCode, RequestError error, String resultErrorStr) {

            }
        });
        helper.newRequest().url(ApiUrls.CID_MAPPING).method(HttpMethod.POST).params(params).build().execute();
    }

    private String getMemberIdAndCidStr(String cid) {
        // The member id is read at call time and joined to the cid with a hyphen, and this exact
        // string is what the duplicate check compares.
        return Router.getInstance().getMemberId() + "-" + cid;
    }

}
