/*
 * Receives WeChat's callback intents and hands each to the SDK through WxAppHelper, which calls
 * onReq or onResp on this activity. It then closes at once, having no screen of its own.
 */
package com.sina.lottery.sports.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.sina.lottery.user.ThirdPartyManager;
import com.sina.lottery.user.WxAppHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where WeChat answers the app: an authorized sign-in leaves its code with ThirdPartyManager.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxAppHelper.getInstance().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful sign-in reaches ThirdPartyManager, under thirdType "1"; cancelled,
        // denied and other answers are dropped.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ThirdPartyManager.getInstance().onAuthorized("1", ((SendAuth.Resp) resp).code);
        }
    }
}
