/*
 * Callbacks for a paged expert list: expert data arrives with an int flag, load results are
 * reported, and the loading, empty, error and content states plus the refresh and load-more
 * controls are switched.
 */
package com.sina.lottery.gai.expert.view;

import com.sina.lottery.common.entity.ItemExpertEntity;

import java.util.List;

public interface ExpertListView {
    void showToast(String msg);

    void showErrorMessage(String msg);

    void showExperts(List<ItemExpertEntity> data, int flag);

    void setLoadResult(boolean success, int flag);

    void showLoading();

    void showEmpty();

    void showContent();

    void showError();

    void onRefreshEnd();

    void onLoadingMore();

    void onRefreshStart();

    void setListVisible(boolean visible);

    void hideProgress2();

    void setRefreshEnabled(boolean enable);

    void setLoadMoreEnabled(boolean enable);
}
