/*
 * Loads the football and basketball ranking tabs for the prediction-ranking page, showing loading
 * first and then either the parsed tabs or the error state.
 */
package com.sina.lottery.gai.expert.handle;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.expert.entity.RankingListTab;
import com.sina.lottery.gai.expert.view.ExpertRankingView;

/** Loads the rankings (football and basketball) of the prediction-ranking page. */
public class RankingListPresenter2 extends CommonPresenter {
    private final ExpertRankingView view;

    public RankingListPresenter2(Context context, ExpertRankingView view) {
        super(context);
        this.view = view;
    }

    public void loadTabs() {
        view.showLoading();
        // No request code is set, so one response path serves this single request.
        requestHelper.newRequest().url(ShopApiUrls.ApiUrls.RANKING_TABS).method(HttpMethod.GET).build().execute();
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        // A missing or nonzero status, or a body that fails to parse, leaves tabs null and shows
        // the error.
        RankingListTab tabs = status != null && status.getCode() == 0 ? ParseObj.getObj(response, RankingListTab.class) : null;
        if (tabs == null) {
            view.showError();
        } else {
            view.showContent(tabs);
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        // Transport failures and bad responses end in the same error state.
        view.showError();
    }
}
