/*
 * Screen contract that the news main presenter drives through its loading, error and content
 * states.
 */
package com.sina.lottery.gai.news.presenter;

import com.sina.lottery.gai.news.entity.NewsMainResult;

public interface NewsMainView {

    void showLoading();

    void showError();

    void showNews(NewsMainResult result);

    void showContent();

    void hideLoading();

    void onCancel();
}
