/*
 * Sends third-party platform bind requests and bind-status queries to the user-info endpoint and
 * reports the results through ThirdPlatformBindListener. Each request first stores its platform
 * argument in a shared field, which the response handler then passes to the listener and uses to
 * pick platform-specific dialogs. Replies tagged with request code 1 (bindThirdPlatform) go to the
 * unbind callbacks; code 2 (queryBindStatus) goes to onBindCheckPassed or bindFaile, with extra
 * dialogs for codes 11012 and 11032. The callback has to be set before a response arrives, and
 * cancelTask clears both the context and the callback.
 */
package com.sina.lottery.user.changeinfo.handle;

import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.utils.DialogUtils;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.user.R;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.utils.UserRequestParams;

public class ModifyThirdPlatformBiz extends CommonBiz {
    private Context context;
    private RequestHelper requestClient;
    /**
     * Read when the response arrives, so a second request sent before the first reply overwrites
     * the platform the first reply will report.
     */
    private String platform;
    private ThirdPlatformBindListener callback;

    /**
     * May stay null; every listener call below checks it, so with no callback the only output left
     * is dialogs and toasts.
     */
    public void setCallback(ThirdPlatformBindListener callback) {
        this.callback = callback;
    }

    public ModifyThirdPlatformBiz(Context context) {
        super(context);
        this.context = context;
        requestClient = new RequestHelper(this);
        invalidRemind = false;
    }

    /**
     * Example: bindThirdPlatform("weibo", t) sends request code 1, and a reply with status 0 calls
     * onUnbindSucceeded("weibo").
     */
    public void bindThirdPlatform(String platform, String token) {
        this.platform = platform;
        requestClient
                .newRequest()
                .url(UserUrls.MODIFY_USER_INFO)
                .method(HttpMethod.POST)
                .params(UserRequestParams.buildBindParams(platform, token))
                .requestCode(1)
                .build()
                .execute();
    }

    @Override
    public void cancelTask() {
        super.cancelTask();
        if (requestClient != null) {
            requestClient.cancel();
        }

        // With context and callback cleared, a late response reaches the handlers but shows
        // nothing and notifies no one.
        if (context != null) {
            context = null;
        }
        if (callback != null) {
            callback = null;
        }
    }

    @Override
    public void requestFailed(int requestType, RequestError error, String msg) {
        super.requestFailed(requestType, error, msg);
        // The request code picks which pair of listener methods is used; codes other than 1 and 2
        // are ignored.
        switch (requestType) {
            case 1://解绑失败
                if (callback != null) {
                    callback.onUnbindFailed();
                }
                break;
            case 2:
                if (callback != null) {
                    callback.bindFaile();
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestType, String msg) {
        super.requestSuccess(requestType, msg);
        switch (requestType) {
            case 1://解绑第三方平台
                // An empty body or an unparseable status counts as failure. getStatus is parsed
                // again for each later check.
                if (TextUtils.isEmpty(msg) || ParseObj.getStatus(msg) == null) {
                    if (callback != null) {
                        callback.onUnbindFailed();
                    }
                } else if (ParseObj.getStatus(msg).getCode() == 0) {
                    if (callback != null) {
                        callback.onUnbindSucceeded(platform);
                    }
                } else if (callback != null) {
                    callback.onUnbindFailed();
                }

                break;
            case 2://绑定第三方平台
                if (TextUtils.isEmpty(msg) || ParseObj.getStatus(msg) == null) {//空
                    if (callback != null) {
                        callback.bindFaile();
                    }
                } else if (ParseObj.getStatus(msg).getCode() == 0) {
                    if (callback != null) {
                        callback.onBindCheckPassed(platform);
                    }
                } else if (ParseObj.getStatus(msg).getCode() == 11012) {
                    if (callback != null) {
                        callback.bindFaile();
                    }
                    if (TextUtils.isEmpty(platform)) {
                        return;
                    }
                    switch (platform) {
                        case "weixin"://第三方微信平台
                            // The context check sits inside each case here, while the 11032 branch
                            // checks it once before its switch; the result is the same.
                            if (context == null) {
                                return;
                            }
                            DialogUtils.showDialog(context, context.getString(R.string.third_pt_wxin_has_binded), context.getString(R.string.make_sure));
                            break;
                        case "weibo"://第三方微博平台
                            if (context == null) {
                                return;
                            }
                            DialogUtils.showDialog(context, context.getString(R.string.third_pt_weibo_has_binded), context.getString(R.string.make_sure));
                            break;
                    }
                } else if (ParseObj.getStatus(msg).getCode() == 11032) {
                    if (callback != null) {
                        callback.bindFaile();
                    }
                    if (TextUtils.isEmpty(platform) || context == null) {
                        return;
                    }
                    switch (platform) {
                        case "weixin"://第三方微信平台
                            DialogUtils.showDialog(context, context.getString(R.string.user_bind_pg_phone_hasbind_wx), context.getString(R.string.make_sure));
                            break;
                        case "weibo"://第三方微博平台
                            DialogUtils.showDialog(context, context.getString(R.string.user_bind_pg_phone_hasbind_weibo), context.getString(R.string.make_sure));
                            break;
                    }
                } else //其他情况
                {
                    if (callback != null) {
                        callback.bindFaile();
                    }
                    if (context != null) {
                        ToastUtils2.showToast(context, context.getString(R.string.third_pf_bind_faile));
                    }
                }
                break;
        }
    }

    /**
     * Uses the stored context to build parameters and tags the request with code 2, so its reply
     * goes to the bind-check branch.
     */
    public void queryBindStatus(String platform) {
        this.platform = platform;
        requestClient
                .newRequest()
                .url(UserUrls.MODIFY_USER_INFO)
                .method(HttpMethod.POST)
                .params(UserRequestParams.buildBindQueryParams(context, platform))
                .requestCode(2)
                .build()
                .execute();
    }

    /**
     * For request codes 1 and 2, each response, whether success or failure, calls exactly one of
     * these methods when a callback is set.
     */
    public interface ThirdPlatformBindListener {
        void onBindCheckPassed(String platform);

        void bindFaile();

        void onUnbindSucceeded(String platform);

        void onUnbindFailed();
    }
}
