package com.sina.lottery.base.view;

/**
 * A screen that shows a blocking progress indicator while a request runs.
 */
public interface ProgressView {
    void showProgress(String text);

    void hideProgress();
}
