/*
 * Runs the checkout page for recharging the account balance. It reads the product ID and amount
 * from the intent, asks RechargeOrderPresenter for the order, and shows the price with the coupon
 * row, wallet row and balance tip hidden. Both wallet callbacks set third-party payment with
 * checkWallet 0, so the balance is never used to pay. A confirmed payment broadcasts a recharge
 * success carrying the amount, then closes the page.
 */
package com.sina.lottery.gai.pay.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.json.BaseConstants;
import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2;
import com.sina.lottery.gai.pay.handle.RechargeOrderPresenter;
import com.sina.lottery.gai.utils.frame.MainBroadcastUtil;

/**
 * 余额订单页
 */
@Route(path = "/app/rechargeOrder")
public class RechargeOrderActivity extends BaseOrderPayActivity {
    public static final String PDT_ID = "pdtId";
    public static final String PRICE = "price";
    public static final String AMOUNT = "amount";
    public static final String PACKNAME = "packname";
    /**
     * Each field defaults to "", so a missing extra leaves an empty string rather than null.
     */
    private String productId = "";      //    商品ID
    private String price = "";
    private String amount = "";
    private String packName = "";


    @Override
    public void broadcastPaySuccess() {
        MainBroadcastUtil.broadcastPaySuccess(pdtType, productId, "");
    }

    @Override
    public void charge() {
        // Recharge charges take no coupon and no wallet flag, only the product ID, type and pay
        // type.
        if (mPresenter != null) {
            ((RechargeOrderPresenter) mPresenter).charge(productId, pdtType, pay_type);
        }
    }

    @Override
    public void checkChargeResult(String orderId) {
        if (mPresenter != null) {
            ((RechargeOrderPresenter) mPresenter).checkChargeResult(pdtType, productId, orderId);
        }
    }

    /**
     * This page has no confirm-and-continue step, so the callback does nothing.
     */
    @Override
    public void commonDialogContinue() {

    }

    @Override
    public void getExtraData() {
        super.getExtraData();
        if (getIntent() != null && getIntent().hasExtra(PDT_ID)) {
            productId = getIntent().getStringExtra(PDT_ID);
        }
        if (getIntent() != null && getIntent().hasExtra(PRICE)) {
            price = getIntent().getStringExtra(PRICE);
        }
        if (getIntent() != null && getIntent().hasExtra(AMOUNT)) {
            amount = getIntent().getStringExtra(AMOUNT);
        }
        if (getIntent() != null && getIntent().hasExtra(PACKNAME)) {
            packName = getIntent().getStringExtra(PACKNAME);
        }


    }

    @Override
    public void init() {
        super.init();
        discountsLayout.setVisibility(View.GONE);


        mPresenter = new RechargeOrderPresenter(mContext, this);
        mPresenter.setOrderView(this);
        mPresenter.setPayCallback(this);
        
    }

    @Override
    public void loadData() {
        if (mPresenter != null) {
            ((RechargeOrderPresenter) mPresenter).requestOrder(pdtType, productId);
        }

    }

    @Override
    public void onCheckSuc() {
        super.onCheckSuc();
        // Broadcasts under the custom-recharge type with the amount from the intent, not the
        // product ID.
        MainBroadcastUtil.broadcastRechargeSuccess(BaseConstants.PDT_TYPE.TYPE_CUSTOM_RECHARGE.getValue(), amount);
        EventTracker.onEvent(mContext, "order_success_" + pdtType);
        close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The balance is never used to pay for a recharge, even when it would cover it.
     */
    @Override
    public void orderWalletEnough() {
        payMethod = BaseConstants.PAY_METHOD.THIRD.getValue();
        checkWallet = 0;
    }

    @Override
    public void orderWalletNotEnough() {
        // The recharge tip is hidden here, where the product page shows it.
        rechargeTip.setVisibility(View.GONE);
        checkWallet = 0;
        payMethod = BaseConstants.PAY_METHOD.THIRD.getValue();
    }

    /**
     * A recharge result does not reload this page.
     */
    @Override
    public void receiveRechargeSuc() {

    }

    /**
     * 刷新订单
     */
    @Override
    public void refreshOrder() {
        if (mPresenter != null) {
            ((RechargeOrderPresenter) mPresenter).refreshOrder(pdtType, productId);
        }
    }

    @Override
    public void showContent(OrderInfoEntityV2 orderInfoEntity) {
        super.showContent(orderInfoEntity);
        walletAvailableLayout.setVisibility(View.GONE);
        balanceTipText.setVisibility(View.GONE);
        walletDivider.setVisibility(View.GONE);

        // The price is prefixed with "¥ " and the span covers only the first character, so "¥
        // 30.0" shows "¥" at 14dp.
        SpannableStringBuilder currentString = new SpannableStringBuilder(
                "¥ " + orderInfoEntity.getSalePrice()
        );
        currentString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentPriceText.setText(currentString);
        if (TextUtils.isEmpty(orderInfoEntity.getSourcePrice())) {
            originPriceText.setVisibility(View.GONE);
        } else {
            originPriceText.setVisibility(View.VISIBLE);
            originPriceText.setText("¥ " + orderInfoEntity.getSourcePrice());
            originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originPriceText.getPaint().setAntiAlias(true);
        }
        // There is no coupon query on this page, so the progress is dismissed and the page shown
        // right after the order loads.
        dismissProgress();
        marketPurchaseContainer.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);


        EventTracker.onEventWithParam(mContext, "pay_show_" + pdtType
                , "type", payMethod);
    }
}
