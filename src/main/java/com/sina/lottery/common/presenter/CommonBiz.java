package com.sina.lottery.common.presenter;

import android.content.Context;

import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;

/**
 * Base of the classes that ask the app's server: gives them a RequestHelper whose answers come
 * back as requestSuccess / requestFailed. A refused token (JWT_INVALID) first calls jwtInvalidate,
 * which signs the user out and, unless invalidRemind is off, opens the login page.
 */
public class CommonBiz implements ResultCallback {
    protected Context context;
    protected RequestHelper requestHelper;
    protected IUserService userService;
    /** Whether a refused token also opens the login page (after signing the user out). */
    protected boolean invalidRemind = true;

    public CommonBiz(Context context) {
        this.context = context;
        this.requestHelper = new RequestHelper(this);
        this.userService = Router.getUserService();
    }

    @Override
    public void resultDataSuccess(int requestCode, String response) {
        requestSuccess(requestCode, response);
    }

    @Override
    public void resultDataMistake(int requestCode, RequestError error, String response) {
        if (error == RequestError.JWT_INVALID) {
            jwtInvalidate();
        }
        requestFailed(requestCode, error, response);
    }

    public void requestSuccess(int requestCode, String response) {
    }

    public void requestFailed(int requestCode, RequestError error, String response) {
    }

    public void jwtInvalidate() {
        if (userService != null && context != null && userService.isLogin()) {
            userService.logout(context);
            if (invalidRemind) {
                Router.toLogin();
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public void cancelTask() {
        if (requestHelper != null) {
            requestHelper.cancel();
        }
    }
}
