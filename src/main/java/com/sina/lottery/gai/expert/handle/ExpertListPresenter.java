/*
 * Pages through one expert list from a given address and lets rows follow or unfollow the expert.
 * Each load adds a page query parameter to the list address, and responses are sorted by request
 * code into first load, refresh and next page. Follow calls go through FollowBiz, whose listener
 * reports success against the position saved by the latest follow or unfollow call.
 */
package com.sina.lottery.gai.expert.handle;

import android.content.Context;
import android.net.Uri;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.common.biz.FollowBiz;
import com.sina.lottery.common.entity.ItemExpertEntity;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.gai.expert.view.ExpertListView;
import com.sina.lottery.sports.R;

import java.util.List;

/**
 * One expert list, page by page (first load, refresh, next page), and the follow / unfollow of
 * its rows; following needs a signed-in user.
 */
public class ExpertListPresenter extends CommonPresenter {
    private static final int FIRST = 1;
    private static final int REFRESH = 2;
    private static final int MORE = 3;
    private static final int PAGE_SIZE = 10;

    private final ExpertListView view;
    private final String listUrl;
    private final FollowBiz followBiz;
    private int page = 1;
    /**
     * Holds the row of the latest follow or unfollow call. It is -1 until one is made and is
     * overwritten by each later call.
     */
    private int followPosition = -1;

    public ExpertListPresenter(Context context, ExpertListView view, String listUrl) {
        super(context);
        this.view = view;
        this.listUrl = listUrl;
        followBiz = new FollowBiz(context);
        followBiz.setFollowListener(new FollowBiz.FollowListener() {
            @Override
            public void onFollowError(String errMsg) {
                view.showErrorMessage(errMsg);
            }

            @Override
            public void onFollowChanged(boolean isFollow) {
                view.setLoadResult(isFollow, followPosition);
                view.showToast(context.getString(isFollow ? R.string.expert_follow_suc_tip : R.string.expert_unfollow_suc_tip));
            }

            @Override
            public void onFollowStateSynced(boolean isFollow) {
            }
        });
    }

    private void request(int page, int code) {
        // Appends page to the list address. For page 2, an address that already has a query keeps
        // it and gains page=2.
        String url = Uri.parse(listUrl).buildUpon().appendQueryParameter("page", String.valueOf(page)).build().toString();
        requestHelper.newRequest().url(url).method(HttpMethod.GET).requestCode(code).build().execute();
    }

    public void loadFirstPage() {
        view.showLoading();
        request(1, FIRST);
    }

    public void refresh() {
        view.onRefreshStart();
        request(1, REFRESH);
    }

    public void loadNextPage() {
        view.onLoadingMore();
        // Asks for the page after the last one that came back non-empty.
        request(page + 1, MORE);
    }

    public void follow(int position, String expertId) {
        // When signed out, only hides the progress and sends nothing, leaving followPosition as it
        // was.
        if (!Router.instance().isLogin()) {
            view.hideProgress2();
            return;
        }
        followPosition = position;
        followBiz.follow(expertId);
    }

    public void unfollow(int position, String expertId) {
        if (!Router.instance().isLogin()) {
            view.hideProgress2();
            return;
        }
        followPosition = position;
        followBiz.unfollow(expertId);
    }

    public void release() {
        onDestroy();
        followBiz.cancelTask();
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        // A missing or nonzero status is handled as a load failure.
        if (status == null || status.getCode() != 0) {
            requestFailed(requestCode, RequestError.LOAD_MISTAKE, response);
            return;
        }
        List<ItemExpertEntity> experts = ParseObj.getList(response, ItemExpertEntity.class);
        // hasMore is true for a full page of 10 or more.
        boolean hasMore = experts.size() >= PAGE_SIZE;
        if (requestCode == MORE) {
            // An empty next page leaves page unchanged, so a retry asks for the same number.
            if (!experts.isEmpty()) page++;
            view.showExperts(experts, MORE);
            view.setRefreshEnabled(hasMore);
            return;
        }
        // A first load or refresh resets paging. Only a refresh also sets the refresh switch, and
        // both set list visibility from hasMore.
        page = 1;
        view.showExperts(experts, requestCode);
        if (requestCode == REFRESH) {
            view.setRefreshEnabled(hasMore);
        }
        view.setListVisible(hasMore);
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        // Only a failed first load shows the error page. A failed refresh or next page calls
        // onRefreshEnd and sets list visibility to false.
        if (requestCode == FIRST) {
            view.showError();
        } else {
            view.onRefreshEnd();
            view.setListVisible(false);
        }
    }
}
