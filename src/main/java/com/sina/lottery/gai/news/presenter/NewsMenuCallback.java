package com.sina.lottery.gai.news.presenter;

import com.sina.lottery.gai.news.entity.NewsMenuEntity;

import java.util.List;

/**
 * Answers of NewsMenuBiz: the channel list, a failure, or a cancel.
 */
public interface NewsMenuCallback {
    void onGetTabSuc(List<NewsMenuEntity> tabs);

    void onGetTabErr();

    void onGetTabCancel();
}
