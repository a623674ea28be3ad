/*
 * Sends WeChat payment requests through the WeChat open SDK. Constructing an instance registers
 * the app id and stores the resulting IWXAPI in a static field shared by all instances, so pay and
 * disposeWxAPi act on the most recently created one. disposeWxAPi is meant to come after the last
 * pay.
 */
package com.sina.lottery.gai.pay.wxpay;

import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.sports.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtil {
    private Context context;//上下文
    private static IWXAPI wxApi;

    public WXPayUtil(Context context) {
        this.context = context;
        regToWx(context);
    }

    public void disposeWxAPi() {
        wxApi.unregisterApp();
        wxApi.detach();
    }

    /**
     * 使用微信支付
     */
    public void pay(WXPayEntity wxPayEntity) {
        // The install check runs before the null check, so a missing WeChat app is reported even
        // when the entity is null.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils2.show(context, context.getString(R.string.wx_not_install));
            return;
        }
        if (wxPayEntity == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = wxPayEntity.getAppid();
        req.partnerId = wxPayEntity.getPartnerid();
        req.prepayId = wxPayEntity.getPrepay_id();
        req.packageValue = wxPayEntity.getPgId();
        req.nonceStr = wxPayEntity.getNoncestr();
        // The request field is a string, so the timestamp is converted by concatenation.
        req.timeStamp = "" + wxPayEntity.getTimestamp();
        req.sign = wxPayEntity.getSign();
        // checkArgs validates the filled fields; when it fails, the request is not sent and
        // nothing is reported.
        if(req.checkArgs()){
            wxApi.sendReq(req);
        }
    }

    /**
     * 把平台中的appid注册到微信中
     */
    public void regToWx(Context context) {
        // The app id comes from the manifest meta-data entry WX_APP_ID, with a fixed fallback when
        // that entry is empty.
        String WX_APP_ID = AppUtils.getMetaData("WX_APP_ID");
        if (TextUtils.isEmpty(WX_APP_ID)) {
            WX_APP_ID = "YOUR_WX_APP_ID";
        }
        //通过WXAPIFactory工厂获取IWXApI的实例
        wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        //将应用的appid注册到微信
        wxApi.registerApp(WX_APP_ID);
    }

}
