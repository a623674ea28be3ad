/*
 * Declares the calls a ranking screen must answer: building its views, setting and selecting the
 * list tabs, the loading, empty and error states, a progress message, and the expert list.
 * showExperts replaces the list and its update time, while appendExperts adds the next page.
 */
package com.sina.lottery.gai.expert.handle;

import com.sina.lottery.common.entity.ItemExpertBean;
import com.sina.lottery.gai.expert.entity.RankingTabEntity;

import java.util.ArrayList;
import java.util.List;

/** One ranking page: its list tabs, and the experts of the selected list, page by page. */
public interface RankingListView {
    void initView();

    void setTabs(ArrayList<RankingTabEntity> tabs);

    void selectTab(int index);

    void showLoading();

    void showEmpty();

    void showError();

    void showError(String message);

    void showProgress(String message);

    void hideProgress();

    void showExperts(List<ItemExpertBean> experts, String updateTime);

    void appendExperts(List<ItemExpertBean> experts);

    void startRefreshing();

    void stopRefreshing();

    void hideRefreshing();

    void setLoadMoreEnabled(boolean enabled);

    /**
     * onLoadMoreDone and onLoadMoreFailed each end a page request that the load-more control
     * started.
     */
    void onLoadMoreDone();

    void onLoadMoreFailed();
}
