/*
 * Connects a NewsMainView to a NewsMainBiz. load shows the loading state and starts the fetch, and
 * the biz reports back through the NewsMainCallback methods here. Success becomes news plus
 * content, while failure and cancellation both become the error state.
 */
package com.sina.lottery.gai.news.presenter;

import android.content.Context;

import com.sina.lottery.gai.news.entity.NewsMainResult;

public class NewsMainPresenter implements NewsMainCallback {
    private Context context;
    private NewsMainView view;
    private NewsMainBiz newsBiz;

    public NewsMainPresenter(Context context,
                             NewsMainView view) {
        this.context = context;
        this.view = view;
        // With a null context no biz exists, so load, retry and cancel only touch the view.
        if (context != null) {
            newsBiz = new NewsMainBiz(context, this);
        }
    }

    @Override
    public void onCancel() {
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public void onFailed() {
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public void onSuccess(NewsMainResult result) {
        if (view != null) {
            view.showNews(result);
            view.hideLoading();
            view.showContent();
        }
    }

    public void cancel() {
        if (newsBiz != null) {
            newsBiz.cancelTask();
        }
    }

    public void load() {
        if (view != null) {
            view.showLoading();
        }
        if (newsBiz != null) {
            newsBiz.loadNews();
        }
    }

    public void retry() {
        if (view != null) {
            // Retry calls the view's onCancel, not showLoading, before fetching again.
            view.onCancel();
        }
        if (newsBiz != null) {
            newsBiz.loadNews();
        }
    }
}
