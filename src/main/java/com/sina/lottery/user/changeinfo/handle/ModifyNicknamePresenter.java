/*
 * Submits a new nickname to the user-info endpoint as a POST and turns the server's status code
 * into on-screen feedback. submitNickname stores the listener, shows the progress view and fires
 * the request through a RequestHelper built with this presenter, which later calls requestSuccess
 * or requestFailed. Each status branch hides the progress view. cancelTask cancels the request and
 * drops the context, so a later callback skips toasts, dialogs and the listener.
 */
package com.sina.lottery.user.changeinfo.handle;

import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.DialogUtils;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.base.view.ProgressView;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.user.R;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.utils.UserRequestParams;

public class ModifyNicknamePresenter extends CommonPresenter {

    /**
     * Set to null by cancelTask; every UI step below checks it first, so that null check is what
     * marks the presenter as cancelled.
     */
    private Context context;
    private RequestHelper requestClient;
    private ProgressView progressView;
    /**
     * One shared field, replaced by each submitNickname call, so a response reports to whichever
     * listener was passed most recently.
     */
    private NicknameModifyListener successListener;

    public ModifyNicknamePresenter(Context context, ProgressView progressView) {
        super(context);
        this.context = context;
        requestClient = new RequestHelper(this);
        this.progressView = progressView;
        invalidRemind = false;
    }

    @Override
    public void cancelTask() {
        // The request is cancelled before the context is dropped, so a response still in flight
        // finds context null and does no UI work.
        if (requestClient != null) {
            requestClient.cancel();
        }
        if (context != null) {
            context = null;
        }
    }

    @Override
    public void requestFailed(int requestType, RequestError error, String msg) {
        super.requestFailed(requestType, error, msg);

        // Every failure shows the same network-error toast, whatever the RequestError says.
        if (context != null) {
            ToastUtils2.showMessage(context, context.getString(R.string.network_error));
        }

        if (progressView != null) {
            progressView.hideProgress();
        }
    }

    @Override
    public void requestSuccess(int requestType, String msg) {
        super.requestSuccess(requestType, msg);
        Logger.debug("xyz", "modify success");
        // An empty body or a status that cannot be parsed ends handling here, before any status
        // branch runs.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ResultEntity.StatusBean bean = ParseObj.getStatus(msg);
        if (bean == null) {
            return;
        }

        // Only code 0 reaches the listener; code 11030 opens a dialog the user must confirm; any
        // other code, for example 500, falls to the generic failure toast.
        switch (bean.getCode()) {
            case 0://修改成功
                // The listener is also skipped after cancelTask, because context is null by then.
                if (context != null && successListener != null) {
                    successListener.success();
                }
                if (progressView != null) {
                    progressView.hideProgress();
                }
                break;
            case 11030://包含敏感词
                if (context != null) {
                    DialogUtils.showDialog(context, context.getString(R.string.modify_sensitive_word_remind), context.getString(R.string.make_sure));
                }
                if (progressView != null) {
                    progressView.hideProgress();
                }
                break;
            default://失败
                if (context != null) {
                    ToastUtils2.showMessage(context, context.getString(R.string.modify_nickname_faile));
                }
                if (progressView != null) {
                    progressView.hideProgress();
                }
                break;
        }

    }

    /**
     * Returns silently once cancelTask has run. sendString goes to buildNicknameParams as given,
     * with no check here.
     */
    public void submitNickname(final String sendString, final NicknameModifyListener listener) {

        if (requestClient == null || context == null) return;
        this.successListener = listener;
        if (progressView != null && context != null) {
            progressView.showProgress(context.getString(R.string.submit_remind));
        }

        requestClient
                .newRequest()
                .url(UserUrls.MODIFY_USER_INFO)
                .method(HttpMethod.POST)
                .params(UserRequestParams.buildNicknameParams(sendString))
                .build()
                .execute();
    }

    /**
     * Called only for status code 0; every failure is shown to the user by this presenter instead.
     */
    public interface NicknameModifyListener {
        void success();
    }

}
