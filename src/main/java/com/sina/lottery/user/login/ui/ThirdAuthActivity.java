package com.sina.lottery.user.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.user.ThirdPartyManager;
import com.sina.lottery.user.WxAppHelper;

import standin.thirdparty.WeiboAuth;

/**
 * A screen without views that authorizes a third-party account (extra "thirdType": "1" WeChat,
 * "2" Weibo) and answers RESULT_OK with that extra once the account is authorized, or
 * RESULT_CANCELED.
 */
public class ThirdAuthActivity extends Activity {
    private String thirdType;
    private boolean waiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thirdType = getIntent().getStringExtra("thirdType");
        ThirdPartyManager.getInstance().onAuthorized(null, null);
        if ("1".equals(thirdType)) {
            waiting = WxAppHelper.getInstance().sendAuth();
            if (!waiting) {
                done();
            }
        } else {
            WeiboAuth.authorize(this, new WeiboAuth.Listener() {
                @Override
                public void onAuthorized(String code) {
                    ThirdPartyManager.getInstance().onAuthorized(thirdType, code);
                    done();
                }

                @Override
                public void onFailed(String message) {
                    ToastUtils2.show(ThirdAuthActivity.this, message);
                    done();
                }
            });
        }
    }

    /** Back from WeChat: its answer, if any, is in ThirdPartyManager by now. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (waiting) {
            done();
        }
    }

    private void done() {
        if (ThirdPartyManager.getInstance().getAuthCode(thirdType) != null) {
            setResult(RESULT_OK, new Intent().putExtra("thirdType", thirdType));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
