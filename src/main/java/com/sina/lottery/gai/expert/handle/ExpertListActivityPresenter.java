/*
 * Fetches the expert list tabs on each load call and drives the state view: loading first, then
 * error, empty or the tab content.
 */
package com.sina.lottery.gai.expert.handle;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.expert.entity.ItemExpertListTab;
import com.sina.lottery.gai.mvp.view.ExpertListStateView;

import java.util.List;

/** Loads the tabs of the expert lists page. */
public class ExpertListActivityPresenter extends CommonPresenter {
    private final ExpertListStateView view;

    public ExpertListActivityPresenter(Context context, ExpertListStateView view) {
        super(context);
        this.view = view;
    }

    public void load() {
        view.showLoading();
        // No request code is set, so requestSuccess does not tell requests apart.
        requestHelper.newRequest().url(ShopApiUrls.ApiUrls.EXPERT_LIST_TABS).method(HttpMethod.GET).build().execute();
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        // A missing or nonzero status shows the error directly rather than going through
        // requestFailed.
        if (status == null || status.getCode() != 0) {
            view.showError();
            return;
        }
        List<ItemExpertListTab> tabs = ParseObj.getList(response, ItemExpertListTab.class);
        // A well-formed response with no tabs shows the empty state, not the error.
        if (tabs.isEmpty()) {
            view.showEmpty();
        } else {
            view.showContent(tabs);
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        view.showError();
    }
}
