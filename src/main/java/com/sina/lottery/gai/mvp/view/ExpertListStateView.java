package com.sina.lottery.gai.mvp.view;

import com.sina.lottery.gai.expert.entity.ItemExpertListTab;

import java.util.List;

/** The expert lists page: loading, the tabs failed to load, there are none, or its tabs. */
public interface ExpertListStateView {
    void showLoading();

    void showError();

    void showEmpty();

    void showContent(List<ItemExpertListTab> items);
}
