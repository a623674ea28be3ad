package com.sina.lottery.common.ui;

import com.sina.lottery.common.entity.ItemExpertEntity;
import com.sina.lottery.common.entity.LottoExpertInfoBean;

/**
 * An expert's profile page: loading, failed, the expert (first shown or refreshed), the user's
 * follow and push-subscription state, and what a follow tap leads to.
 */
public interface ExpertInfoView {
    void showLoading();

    void showError();

    void showExpertInfo(ItemExpertEntity expert);

    void updateExpertInfo(ItemExpertEntity expert);

    void showLottoExpertInfo(LottoExpertInfoBean expert);

    void updateLottoExpertInfo(LottoExpertInfoBean expert);

    void getFollowAndSubscribeStatus(boolean followed, boolean subscribed);

    void updateFollowStatus(boolean isFollow);

    void showCanNotFollowMore(String msg);

    void showNeedLogin();

    void showToast(String message);
}
