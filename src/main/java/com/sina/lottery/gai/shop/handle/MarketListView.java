package com.sina.lottery.gai.shop.handle;

import com.sina.lottery.gai.shop.entity.MarketListEntity;

/**
 * The market page as MarketListPresenter drives it: its states, and one module of promo tiles
 * added at a time.
 */
public interface MarketListView {
    void showLoading();

    void showContent();

    void showErrorView();

    void clearRootView();

    void addMarketModule(MarketListEntity.ItemsBean item);
}
