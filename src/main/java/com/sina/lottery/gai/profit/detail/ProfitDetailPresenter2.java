package com.sina.lottery.gai.profit.detail;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.ErrorToastKt;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.gai.mvp.view.ProfitDetailView;
import com.sina.lottery.gai.profit.entity.ProfitListDetailBean;

/**
 * Loads a profit plan's detail for its page. A plan the user may see (payStatus 0 or 1) is shown;
 * one not bought yet (2) shows the login prompt to a signed-out user and the purchase prompt
 * otherwise; a failed request or a refused status shows the error view.
 */
public class ProfitDetailPresenter2 extends CommonBiz {
    private ProfitDetailView view;

    public ProfitDetailPresenter2(Context context, ProfitDetailView view) {
        super(context);
        this.view = view;
    }

    public void requestDetail(String pdtId, String pdtType) {
        if (view != null) {
            view.showLoading();
        }
        requestHelper.newRequest().url(String.format(ApiUrls.URL_GET_PROFIT_DETAIL_NEW, pdtId, pdtType))
                .method(HttpMethod.GET).build().execute();
    }

    /** The page is going away: the request is dropped and nothing more is shown. */
    public void detach() {
        cancelTask();
        view = null;
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        super.requestSuccess(requestCode, response);
        if (view == null) {
            return;
        }
        ResultEntity<ProfitListDetailBean> result = ParseObj.getResultObj(response, ProfitListDetailBean.class);
        if (result == null || result.getStatus() == null || result.getData() == null || result.getStatus().getCode() != 0) {
            if (result != null && result.getStatus() != null && result.getStatus().getCode() != 0) {
                ErrorToastKt.showErrorToast(result.getStatus().getMsg(), result.getStatus().getCode());
            }
            view.showError();
            return;
        }
        ProfitListDetailBean detail = result.getData();
        if (detail.getPayStatus() == 2) {
            if (userService == null || !userService.isLogin()) {
                view.showLoginContainer();
            } else {
                view.showPurchase();
            }
        } else {
            view.showContent(detail);
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        super.requestFailed(requestCode, error, response);
        if (view != null) {
            view.showError();
        }
    }
}
