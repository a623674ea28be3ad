/*
 * Fetches the VIP configuration over HTTP GET, caches it as JSON in the xp_vip preferences and
 * passes it to a VipConfigCallback. requestVipConfig sends the request. requestSuccess turns the
 * parsed VipConfigBean back into JSON with Gson and stores it under key_xp_vip_config.
 * getCachedVipConfig reads that string back into a bean so the last configuration is available
 * without a network call.
 */
package com.sina.lottery.gai.update.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.gai.api.ShopApiUrls.ApiUrls;
import com.sina.lottery.gai.update.handle.VipConfigCallback;
import com.sina.lottery.gai.vip.entity.VipConfigBean;

public class VipConfigBiz extends CommonBiz {
    private VipConfigCallback listener;
    /**
     * Kept for preference reads and writes and for the toast in getCachedVipConfig.
     */
    private Context context;

    public VipConfigBiz(Context context, VipConfigCallback callback) {
        super(context);
        this.listener = callback;
        this.context = context;
    }

    public void requestVipConfig() {
        if (requestHelper != null) {
            requestHelper.newRequest().url(ApiUrls.VIP_CONFIG_URL).method(HttpMethod.GET).build().execute();
        }
    }

    @Override
    public void cancelTask() {
        super.cancelTask();
        if (requestHelper != null) {
            requestHelper.cancel();
        }
    }

    @Override
    public void requestFailed(int requestType, RequestError error, String detailMsg) {
        super.requestFailed(requestType, error, detailMsg);
        if (listener != null) {
            listener.vipConfigFailed();
        }
    }

    @Override
    public void requestSuccess(int requestType, String content) {
        super.requestSuccess(requestType, content);
        // An empty body returns without any callback.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ResultEntity.StatusBean status = ParseObj.getStatus(content);
        // Only status code 0 is handled. Any other code, or a missing status, ends here without
        // calling vipConfigFailed; only a failed request reports that.
        if (status != null && status.getCode() == 0) {
            VipConfigBean vipConfigBean = ParseObj.getObj(content, VipConfigBean.class);
            Gson gson = new Gson();
            // The parsed bean is serialized again, so the cache holds Gson's output for
            // VipConfigBean rather than the raw reply.
            String para = gson.toJson(vipConfigBean);
            Logger.debug("sjp",para);
            PreferenceUtils.put(context, "xp_vip", "key_xp_vip_config", para);
            if (listener != null) {
                listener.vipConfig(vipConfigBean);
            }
        }
    }

    /**
     * Reads what requestSuccess last stored under key_xp_vip_config. If parsing throws, it shows a
     * toast and returns null.
     */
    public VipConfigBean getCachedVipConfig(){
        VipConfigBean config = null;
        try {
            Gson gson = new Gson();
            String oldstr = (String) PreferenceUtils.get(context, "xp_vip", "key_xp_vip_config", "");
            config = gson.fromJson(oldstr,VipConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.show(context,"获取vip 配置失败，请退出请用重试");
        }
        return config;
    }
}
