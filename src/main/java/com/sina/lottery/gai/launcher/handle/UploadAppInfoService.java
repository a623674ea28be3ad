/*
 * Sends one POST request with parameters from ParametersUtil.buildUploadAppInfo to the app-info
 * upload endpoint and ignores the outcome. Both callbacks are empty, so success and failure look
 * the same to the caller.
 */
package com.sina.lottery.gai.launcher.handle;

import android.content.Context;

import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.gai.utils.ParametersUtil;

public class UploadAppInfoService extends CommonBiz {
    private Context context;

    public UploadAppInfoService(Context context) {
        super(context);
        this.context = context;
    }

    public void uploadAppInfo() {
        // A null context sends no request at all, and the constructor stores whatever it was
        // given, including null.
        if (context == null) {
            return;
        }

        new RequestHelper(new ResultCallback() {
            @Override
            public void resultDataSuccess(int resultCode, String response) {

            }

            @Override
            public void resultDataMistake(int resultCode, RequestError error, String response) {

            }
        }).newRequest().url(ApiUrls.UPLOAD_APP_INFO)
                .method(HttpMethod.POST)
                .params(ParametersUtil.buildUploadAppInfo()).build().execute();
    }
}
