package com.sina.lottery.gai.news.presenter;

import com.sina.lottery.gai.news.entity.NewsMainResult;

/**
 * Answers of NewsMainBiz: the home page, a failure, or a cancel.
 */
public interface NewsMainCallback {
    void onSuccess(NewsMainResult result);

    void onFailed();

    void onCancel();
}
