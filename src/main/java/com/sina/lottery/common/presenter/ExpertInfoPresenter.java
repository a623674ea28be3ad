/*
 * Drives an expert profile screen through the inherited request helper. requestExpertInfo and
 * refreshExpertInfo each send one GET tagged with a request code. requestSuccess parses the answer
 * into the lotto or sports bean chosen at construction, hands it to the view, and then starts the
 * follow-state query, whose result comes back through the FollowStatusListener callbacks. expertId
 * is shared state: the id last requested is the key used to read both follow maps. release drops
 * the pending requests of both this presenter and the follow helper.
 */
package com.sina.lottery.common.presenter;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.biz.ExpertFollowBiz;
import com.sina.lottery.common.biz.FollowStatusListener;
import com.sina.lottery.common.entity.ItemExpertEntity;
import com.sina.lottery.common.entity.LottoExpertInfoBean;
import com.sina.lottery.common.ui.ExpertInfoView;

import java.util.Map;

/**
 * An expert's profile: loads it (first time with the loading state, later quietly), then the
 * signed-in user's follow and push-subscription state of the expert.
 */
public class ExpertInfoPresenter extends CommonPresenter implements FollowStatusListener {
    /**
     * Only LOAD paints the first view and shows errors; REFRESH updates the view in place and
     * ignores failures.
     */
    private static final int LOAD = 1;
    private static final int REFRESH = 2;
    private final ExpertInfoView view;
    private final boolean lotto;
    private ExpertFollowBiz followBiz;
    private String expertId;

    public ExpertInfoPresenter(Context context, ExpertInfoView view, boolean lotto) {
        super(context);
        this.view = view;
        this.lotto = lotto;
    }

    private void request(String expertId, int code) {
        // Stored before sending so that the follow query and the map lookup in
        // onFollowStatusLoaded use this id.
        this.expertId = expertId;
        requestHelper.newRequest().url(String.format(ApiUrls.ExpertUrls.EXPERT_INFO, expertId))
                .method(HttpMethod.GET).requestCode(code).build().execute();
    }

    public void requestExpertInfo(String expertId) {
        view.showLoading();
        request(expertId, LOAD);
    }

    public void refreshExpertInfo(String expertId) {
        request(expertId, REFRESH);
    }

    /** Asks the follow and push state; a signed-out user follows no one. */
    public void requestFollowStatus(String expertId) {
        if (!Router.instance().isLogin()) {
            view.getFollowAndSubscribeStatus(false, false);
            return;
        }
        // Each call creates a new helper that replaces the previous one, so release cancels only
        // the latest.
        followBiz = new ExpertFollowBiz(context, lotto, expertId, this, null);
        followBiz.requestFollowStatus();
    }

    @Override
    public void onFollowStatusLoaded(Map<String, String> followStatus, Map<String, String> pushStatus) {
        // An id missing from either map gives false, because "1".equals(null) is false.
        view.getFollowAndSubscribeStatus("1".equals(followStatus.get(expertId)), "1".equals(pushStatus.get(expertId)));
    }

    @Override
    public void onFollowStatusFailed() {
        view.getFollowAndSubscribeStatus(false, false);
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        // A missing status or a nonzero code counts as a load failure, so a LOAD shows the error
        // view.
        if (status == null || status.getCode() != 0) {
            requestFailed(requestCode, RequestError.LOAD_MISTAKE, response);
            return;
        }
        if (lotto) {
            LottoExpertInfoBean expert = ParseObj.getObj(response, LottoExpertInfoBean.class);
            if (requestCode == LOAD) view.showLottoExpertInfo(expert);
            else view.updateLottoExpertInfo(expert);
        } else {
            ItemExpertEntity expert = ParseObj.getObj(response, ItemExpertEntity.class);
            if (requestCode == LOAD) view.showExpertInfo(expert);
            else view.updateExpertInfo(expert);
        }
        requestFollowStatus(expertId);
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        // A failed refresh leaves the current view as it is.
        if (requestCode == LOAD) view.showError();
    }

    public void release() {
        onDestroy();
        if (followBiz != null) followBiz.cancelTask();
    }
}
