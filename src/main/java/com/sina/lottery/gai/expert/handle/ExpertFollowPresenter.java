/*
 * Loads the signed-in user's followed experts page by page, in sports or lotto mode, and reports
 * them to the page view. Each public load goes through request, which shows the empty state and
 * sends nothing when the user is signed out. A first load or refresh that returns no experts
 * starts a second request for recommended experts, whose result goes to setExperts. The page
 * counter moves only when a next page comes back non-empty.
 */
package com.sina.lottery.gai.expert.handle;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.common.entity.ItemExpertEntity;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.expert.view.ExpertPageView;

import java.util.List;

/**
 * The signed-in user's followed experts (sports or digital), page by page, each with its notice
 * switch; a user who follows no one is shown recommended experts instead. Signed out: empty.
 */
public class ExpertFollowPresenter extends CommonPresenter {
    /**
     * These request codes tell requestSuccess and requestFailed which call a response belongs to.
     */
    private static final int FIRST = 1;
    private static final int REFRESH = 2;
    private static final int MORE = 3;
    private static final int RECOMMEND = 4;
    private static final int PAGE_SIZE = 10;

    private final ExpertPageView view;
    private final boolean digital;
    private int page = 1;

    public ExpertFollowPresenter(Context context, ExpertPageView view, boolean digital) {
        super(context);
        this.view = view;
        this.digital = digital;
    }

    /**
     * Returns false when signed out, so loadMore can skip its loading-more state.
     */
    private boolean request(int page, int code) {
        if (!Router.instance().isLogin()) {
            view.showEmpty();
            return false;
        }
        String url = String.format(ShopApiUrls.Expert.FOLLOW_LIST, digital ? "lotto" : "sports", page);
        requestHelper.newRequest().url(url).method(HttpMethod.GET).requestCode(code).build().execute();
        return true;
    }

    public void loadFirstPage() {
        if (Router.instance().isLogin()) view.showLoading();
        request(1, FIRST);
    }

    public void refresh() {
        request(1, REFRESH);
    }

    public void loadMore() {
        if (request(page + 1, MORE)) view.onLoadingMore();
    }

    public void destroy() {
        onDestroy();
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        if (status == null || status.getCode() != 0) {
            requestFailed(requestCode, RequestError.LOAD_MISTAKE, response);
            return;
        }
        List<ItemExpertEntity> experts = ParseObj.getList(response, ItemExpertEntity.class);
        if (requestCode == RECOMMEND) {
            view.setExperts(experts);
            return;
        }
        // A full page means there may be more: 10 experts gives true, 7 gives false.
        boolean hasMore = experts.size() >= PAGE_SIZE;
        if (requestCode == MORE) {
            if (!experts.isEmpty()) page++;
            view.refreshExperts(experts, hasMore);
            view.setTopExperts(experts);
            return;
        }
        // A first load or refresh restarts paging, so the next loadMore asks for page 2.
        page = 1;
        if (experts.isEmpty()) {
            requestHelper.newRequest().url(ShopApiUrls.Expert.RECOMMEND_EXPERTS).method(HttpMethod.GET)
                    .requestCode(RECOMMEND).build().execute();
            return;
        }
        if (requestCode == FIRST) {
            view.appendExperts(experts, hasMore);
        } else {
            view.updateExperts(experts, hasMore);
        }
        view.setTopExperts(experts);
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        // A failed next page only calls onPageHide. Failures of the first load, the refresh or the
        // recommend request show the error state.
        if (requestCode == MORE) {
            view.onPageHide();
        } else {
            view.showError();
        }
    }
}
