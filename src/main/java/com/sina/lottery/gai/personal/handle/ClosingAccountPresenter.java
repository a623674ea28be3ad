/*
 * Sends an account-closing request and reports the result. submitClosing builds parameters from
 * the user's input, shows progress and posts them with request code 12288. The success and failure
 * callbacks hide progress and report the outcome. A zero status code logs the user out through the
 * router and shows the view's success dialog; any other code toasts the server message. The view
 * also serves as the Context, so context and httpRequest are set only when the view is an
 * Activity.
 */
package com.sina.lottery.gai.personal.handle;

import android.app.Activity;
import android.content.Context;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.gai.personal.ui.ClosingAccountActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.user.utils.UserUtils;

import java.util.HashMap;

public class ClosingAccountPresenter extends CommonPresenter {

    private ClosingAccountView view;

    private Context context;

    private RequestHelper httpRequest;

    public ClosingAccountPresenter(ClosingAccountView view) {
        super((ClosingAccountActivity) view);
        this.view = view;
        // When the view is not an Activity, context and httpRequest stay null. submitClosing then
        // returns early and cancelTask does nothing.
        if (view != null && view instanceof Activity) {
            context = (ClosingAccountActivity) view;
            httpRequest = new RequestHelper(this);
        }
    }

    @Override
    public void cancelTask() {
        if (httpRequest != null) {
            httpRequest.cancel();
        }
    }

    @Override
    public void jwtInvalidate() {
        super.jwtInvalidate();
        if (view != null) {
            view.hideProgress();
            // The superclass handles the expired token first; the login page opens only if the
            // user service then reports no logged-in user.
            if (!userService.isLogin()) {

                Router.open("/user/login");
            }
        }
    }

    @Override
    public void requestFailed(int mark, RequestError error, String log) {
        if (view != null) {
            view.hideProgress();
        }
        super.requestFailed(mark, error, log);
        // The network-error toast appears for every failed request, whatever its mark.
        ToastUtils2.showMessage(context, context.getString(R.string.network_error));
    }

    @Override
    public void requestSuccess(int mark, String log) {
        if (view != null) {
            view.hideProgress();
        }
        super.requestSuccess(mark, log);
        ResultEntity.StatusBean status = ParseObj.getStatus(log);
        // Only responses tagged 12288, the code submitClosing sends, are handled here. A response
        // whose status cannot be parsed is dropped without a message.
        if (mark == 12288 && status != null) {
            if (status.getCode() != 0) {
                ToastUtils2.showMessage(context, status.getMsg());
            } else {
                // Logout runs before the view check, so the session is cleared even when no view
                // is attached to show the dialog.
                Router.getInstance().logout(context);
                if (view != null) {
                    view.showCloseSuccessDialog();
                }
            }
        }
    }

    public void submitClosing(String str) {
        if (context == null) {
            return;
        }

        HashMap<String, String> closingMap = UserUtils.buildClosingParams(str);

        // Progress is shown only when a request will really be sent, which keeps it paired with
        // the hideProgress calls in the callbacks.
        if (httpRequest != null) {
            if (view != null) {
                view.showProgress("");
            }

            httpRequest.newRequest().url(ApiUrls.API_URL).method(HttpMethod.POST).params(closingMap).requestCode(12288).build().execute();
        }
    }

}
