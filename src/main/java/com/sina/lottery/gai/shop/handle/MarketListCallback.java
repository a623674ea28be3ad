package com.sina.lottery.gai.shop.handle;

import com.sina.lottery.gai.shop.entity.MarketListEntity;

/**
 * Told how the market list request ended; the entity is null when the answer could not be read.
 */
public interface MarketListCallback {
    void onLoadFailed();

    void onLoadSuccess(MarketListEntity entity);
}
