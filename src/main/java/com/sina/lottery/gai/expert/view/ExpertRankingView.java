package com.sina.lottery.gai.expert.view;

import com.sina.lottery.gai.expert.entity.RankingListTab;

/** The prediction-ranking page: loading, the rankings failed to load, or its rankings. */
public interface ExpertRankingView {
    void showLoading();

    void showError();

    void showContent(RankingListTab rankingListTab);
}
