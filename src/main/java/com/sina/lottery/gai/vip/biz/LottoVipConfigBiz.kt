/*
 * Supplies the lottery VIP configuration, preferring a copy saved in preferences over a network
 * call. loadVipConfig reads the cached JSON. If that yields a bean, it goes straight to the
 * listener; otherwise requestVipConfig fetches the configuration. A response with status zero is
 * serialized back into the same preference file and key, so the next loadVipConfig call is served
 * locally. The listener is nullable: without one, the request and caching still happen but no one
 * is notified.
 */
package com.sina.lottery.gai.vip.biz

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.sina.lottery.base.http.CacheMode
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.base.utils.storage.PreferenceUtils
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.vip.callback.VipConfigListener
import com.sina.lottery.gai.vip.entity.lotto.LottoVipConfigBean

class LottoVipConfigBiz(private val context: Context, private val listener: VipConfigListener?) : CommonBiz(context) {
    private fun readCachedVipConfig(): LottoVipConfigBean? {
        try {
            val gson = Gson()
            val key = "key_xp_lotto_vip_config"
            // The preference file "xp_vip" and this key must match the ones written in
            // requestSuccess, or the cached copy is never found.
            val cachedStr = PreferenceUtils.get(context, "xp_vip", key, "") as String
            return gson.fromJson(cachedStr, LottoVipConfigBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils2.showToast(context, "获取vip 配置失败，请退出请用重试")
        }
        return null
    }

    fun requestVipConfig() {
        requestHelper?.apply {
            val url = ShopApiUrls.ApiUrls.URL_LOTTO_VIP_CONFIG
            newRequest()
                    .url(url)
                    .method(HttpMethod.GET)
                    .cacheMode(CacheMode.DATA_UPDATE_CACHE)
                    .build()
                    .execute()
        }
    }

    override fun cancelTask() {
        super.cancelTask()
        // After the base cancellation, the helper's own request is cancelled as well.
        requestHelper?.cancel()
    }

    override fun requestFailed(code: Int, errorMsg: RequestError, message: String) {
        super.requestFailed(code, errorMsg, message)
        listener?.onLoadFailed()
    }

    override fun requestSuccess(code: Int, result: String) {
        super.requestSuccess(code, result)
        // An empty body ends handling with no listener call and nothing cached.
        if (TextUtils.isEmpty(result)) return
        val errorBean = ParseObj.getStatus(result)
        // A nonzero or missing status is dropped silently, with no toast, no failure callback and
        // no cache write.
        if (errorBean?.code == 0) {
            val vipConfigBean = ParseObj.getObj(result, LottoVipConfigBean::class.java)
            // The parsed bean is re-serialized instead of storing the raw body, so only the fields
            // the bean maps are cached.
            val cachedJsonStr = Gson().toJson(vipConfigBean)
            val key = "key_xp_lotto_vip_config"
            PreferenceUtils.put(context, "xp_vip", key, cachedJsonStr)
            listener?.onVipConfigLoaded(vipConfigBean)
        }
    }

    /**
     * 优先读取缓存的 vip 配置，缓存为空时请求接口
     */
    fun loadVipConfig() {
        // For example, a first call with nothing usable cached yields null and triggers a request;
        // after a successful response, a later call returns the cached bean without any request.
        var vipConfig = readCachedVipConfig()
        if (vipConfig == null) {
            //缓存为空
            requestVipConfig()
        } else {
            listener?.onVipConfigLoaded(vipConfig)
        }
    }
}
