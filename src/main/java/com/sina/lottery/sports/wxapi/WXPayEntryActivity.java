package com.sina.lottery.sports.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.user.WxAppHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where WeChat Pay answers the app: the payment's result code (0 paid, -1 failed, -2 cancelled)
 * is posted on the event bus as an Integer, for the page that started the payment.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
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
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBusHelper.getInstance().post(Integer.valueOf(resp.errCode));
        }
    }
}
