package com.sina.lottery.gai.mvp.view;

import com.sina.lottery.gai.profit.entity.ProfitListDetailBean;

/**
 * A profit plan's detail page as ProfitDetailPresenter2 drives it: loading, failed, the plan's
 * content, or in its place the login prompt (signed out) or the purchase prompt (not bought).
 */
public interface ProfitDetailView {
    void showLoading();

    void showError();

    void showContent(ProfitListDetailBean detailData);

    void showLoginContainer();

    void showPurchase();
}
