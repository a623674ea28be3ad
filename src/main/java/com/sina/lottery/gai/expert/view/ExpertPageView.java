/*
 * Callbacks for an expert page: expert lists to replace, append or update with whether more can be
 * shown, a separate top-experts list, four page states, and page show and hide events.
 */
package com.sina.lottery.gai.expert.view;

import com.sina.lottery.common.entity.ItemExpertEntity;

import java.util.List;

public interface ExpertPageView {

    void showError();

    void showLoading();

    void showContent();

    void showEmpty();

    void onLoadingMore();

    void refreshExperts(List<ItemExpertEntity> data, boolean shouldShowMore);

    void appendExperts(List<ItemExpertEntity> data, boolean shouldShowMore);

    void setTopExperts(List<ItemExpertEntity> data);

    void setExperts(List<ItemExpertEntity> data);

    void updateExperts(List<ItemExpertEntity> entity, boolean shouldShowMore);

    void onPageShow();
    void onPageHide();

}
