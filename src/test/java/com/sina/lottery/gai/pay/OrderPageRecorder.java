package com.sina.lottery.gai.pay;

import com.sina.lottery.gai.pay.entity.ChargeEntityV2;
import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2;
import com.sina.lottery.gai.pay.handle.BaseOrderPresenter;
import com.sina.lottery.gai.pay.handle.ProduceOrderPresenter;

import java.util.ArrayList;
import java.util.List;

/** An order page as the order presenters see it: what they told it, in order. */
class OrderPageRecorder implements BaseOrderPresenter.OrderPresenterView, BaseOrderPresenter.OrderWalletCallback,
        ProduceOrderPresenter.ProduceOrderView {
    final List<String> told = new ArrayList<>();
    OrderInfoEntityV2 order;
    ChargeEntityV2 charge;

    String last() {
        return told.isEmpty() ? "" : told.get(told.size() - 1);
    }

    @Override public void showProgress(String text) { }
    @Override public void showProgress(int text) { }
    @Override public void dismissProgress() { }
    @Override public void showContent(OrderInfoEntityV2 entity) { order = entity; told.add("order " + entity.getSalePrice()); }
    @Override public void showErrorMsg(String msg, int btnText, boolean needClose) { told.add("error " + msg + (needClose ? " (close)" : "")); }
    @Override public void showNetworkErrorDialog() { told.add("network error"); }
    @Override public void showLogin(String reason) { told.add("login " + reason); }
    @Override public void showCommonDialog(String message) { told.add("confirm " + message); }
    @Override public void showOrderRemind(boolean isShow) { }
    @Override public void close() { told.add("close"); }
    @Override public void cancelHandler() { told.add("unpaid"); }
    @Override public void onChargeSuc(ChargeEntityV2 c) { charge = c; told.add("charge way " + c.getChargeWay()); }
    @Override public void onCheckSuc() { told.add("paid"); }
    @Override public void onDiscountsSuc(int count) { told.add("coupons " + count); }
    @Override public void onDiscountsErr() { told.add("coupons error"); }
}
