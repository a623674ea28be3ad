/*
 * Changes the account's phone number. changePhone builds the parameters from the new number,
 * verification code, old number and token, hides the keyboard, shows progress and posts to the
 * user-info endpoint tagged with request code 12288. The response comes back through
 * requestSuccess or requestFailed, which hide the progress first and then map the status code to a
 * toast, a tip dialog or a move to the login view. The attached view has to be the
 * ModifyPhoneNumActivity, because the constructor casts it to that type.
 */
package com.sina.lottery.user.changeinfo.handle;

import android.app.Activity;
import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.base.utils.UnitUtils;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.user.R;
import com.sina.lottery.user.changeinfo.ModifyPhoneNumActivity;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.utils.UserRequestParams;

import java.util.HashMap;

public class ModifyPhoneNumPresenter extends CommonPresenter {
    private ModifyPhoneNumView view;
    private Context context;
    private RequestHelper requestClient;

    public ModifyPhoneNumPresenter(ModifyPhoneNumView attachView) {
        // attachView must be a ModifyPhoneNumActivity, because this cast runs before the
        // instanceof check below.
        super((ModifyPhoneNumActivity) attachView);
        this.view = attachView;
        // context and requestClient are set together and only for an Activity view; without them
        // changePhone returns early or sends nothing.
        if (view != null && view instanceof Activity) {
            context = (ModifyPhoneNumActivity) view;
            requestClient = new RequestHelper(this);
        }
    }

    @Override
    public void cancelTask() {
        if (requestClient != null) {
            requestClient.cancel();
        }
    }

    @Override
    public void requestFailed(int requestType, RequestError error, String msg) {
        if (view != null) {
            view.hideProgress();
        }
        super.requestFailed(requestType, error, msg);
        ToastUtils2.showToast(context, context.getString(R.string.network_error));
    }

    @Override
    public void requestSuccess(int requestType, String msg) {
        // Progress is hidden before parsing so that every reply clears it, including ones that
        // match no branch below.
        if (view != null) {
            view.hideProgress();
        }

        super.requestSuccess(requestType, msg);
        ResultEntity.StatusBean statusBean = ParseObj.getStatus(msg);
        // Only replies carrying the request code set in changePhone and a parsable status are
        // handled; anything else is ignored after the progress is hidden.
        if (requestType == 12288 && statusBean != null) {
            int code = statusBean.getCode();
            // On code 0 the event is recorded and a toast is shown before the view moves to login.
            if (code == 0) {
                EventTracker.onEvent(context, "IDset_update-phone_new_success");

                ToastUtils2.showToast(context, context.getString(R.string.phone_modify_suc_tip));
                if (view != null) {
                    view.toLoginView();
                }
            } else if (code == 14002) {//验证码错误
                ToastUtils2.showToast(context, context.getString(R.string.varify_code_error));
            } else if (code == 11007) { //这个手机已被占有
                if (view != null) {
                    view.showTipDialog(context.getString(R.string.phone_has_used));
                }
            } else if (code == 14004) { //验证码无效
                ToastUtils2.showToast(context, context.getString(R.string.varify_code_invalid));
            } else if (code == 14006) {
                ToastUtils2.showToast(context, context.getString(R.string.phone_check_err_tip));
            } else {
                ToastUtils2.showToast(context, context.getString(R.string.phone_modify_fail_tip));
            }
        }
    }


    /**
     * Returns without a request when context is null. When requestClient is null the parameters
     * are built but nothing is sent.
     */
    public void changePhone(String phoneNumeber, String valCode, String oldPhoneNumeber, String token) {
        if (context == null) {
            return;
        }

        HashMap<String, String> params = UserRequestParams.buildPhoneParams(phoneNumeber, valCode, oldPhoneNumeber, token);
        if (requestClient != null) {
            if (view != null) {
                // The cast to Activity holds whenever requestClient is set, since the constructor
                // creates the client only for an Activity view.
                UnitUtils.hideSoftInput((Activity) view);
                // An empty message is passed, so the progress shows no text.
                view.showProgress("");
            }
            requestClient
                    .newRequest()
                    .url(UserUrls.MODIFY_USER_INFO)
                    .method(HttpMethod.POST)
                    .params(params)
                    .requestCode(12288)
                    .build()
                    .execute();
        }
    }
}
