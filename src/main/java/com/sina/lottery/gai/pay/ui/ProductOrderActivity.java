/*
 * Runs the checkout page for buying one or more products and lets the buyer apply a coupon. It
 * reads the product IDs from the intent and asks ProduceOrderPresenter for the order. showContent
 * then draws the current price and the struck-through original price, and starts a query for how
 * many coupons are usable. A coupon choice that comes back to onActivityResult under request code
 * 4040 replaces the stored coupon and count and redraws the tip, wallet state and prices. The
 * wallet callbacks set payMethod and checkWallet, and charge later reads them together with the
 * selected coupon.
 */
package com.sina.lottery.gai.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.json.BaseConstants;
import com.sina.lottery.gai.pay.entity.DiscountsCouponsEntity;
import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2;
import com.sina.lottery.gai.pay.handle.ProduceOrderPresenter;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.gai.utils.frame.MainBroadcastUtil;
import com.sina.lottery.sports.R;

/**
 * 商品订单页
 */
@Route(path = "/app/productOrder")
public class ProductOrderActivity extends BaseOrderPayActivity implements ProduceOrderPresenter.ProduceOrderView {
    /**
     * Intent key for a String array of product IDs, read in getExtraData.
     */
    public static final String PDT_IDS = "pdtIds";
    private String[] productIds;    // 商品IDs
    /**
     * Result type of the last coupon-screen result; it is only read by the switch right after it
     * is set.
     */
    private int resultType;
    /**
     * Order name taken from the order in showContent and passed in the pay-success broadcast; null
     * until showContent has run.
     */
    String orderName;
    /**
     * Null means no coupon applies; charge and onActivityResult branch on it, and each OK coupon
     * result overwrites it.
     */
    private DiscountsCouponsEntity selectedCoupon; // 选中的优惠券
    /**
     * Count of usable coupons, set by onDiscountsSuc and by each coupon result; a value above zero
     * shows the "available" tip, otherwise the "none" tip.
     */
    private int availableDiscounts = 0; // 可用优惠券的数量


    @Override
    public void broadcastPaySuccess() {
        // Product IDs are joined into one string by the presenter before broadcasting.
        MainBroadcastUtil.broadcastPaySuccess(pdtType, mPresenter.joinPdtIds(productIds), orderName);
    }

    @Override
    public void charge() {
        // Before the order has loaded, mEntity is null and a charge request does nothing.
        if (mPresenter != null && mEntity != null) {
            // With a coupon, the coupon's sale price and ID are charged; without one, the order's
            // own sale price is charged with an empty coupon ID.
            if (selectedCoupon != null) {
                ((ProduceOrderPresenter) mPresenter).chargeWithCoupon(pdtType, mEntity.getOrderNo(), pay_type, checkWallet, selectedCoupon.getSalePrice(), selectedCoupon.getCouponId());
            } else {
                ((ProduceOrderPresenter) mPresenter).charge(pdtType, mEntity.getOrderNo(), pay_type, checkWallet, mEntity.getSalePrice(), "");
            }

        }
    }

    @Override
    public void checkChargeResult(String orderId) {
        // Both the pay-side order ID and mEntity's order number are sent, so this relies on the
        // order having been loaded.
        if (mPresenter != null) {
            ((ProduceOrderPresenter) mPresenter).checkChargeResult(pdtType, productIds, orderId, mEntity.getOrderNo());
        }
    }

    @Override
    public void commonDialogContinue() {
        // Sends the order request again with confirm flag "1", where loadData sends "0" for the
        // same type.
        if (mPresenter != null) {
            ((ProduceOrderPresenter) mPresenter).requestOrderWithConfirm(pdtType, productIds, "1");
        }
    }

    @Override
    public void exeClick(final View view) {
        super.exeClick(view);
        // 优惠券
        if (view.getId() == R.id.order_ll_discounts) {
            // With no order loaded there is no sale price to hand to the coupon screen.
            if (mEntity == null) {
                return;
            }

            String salePrice = "";
            if (!TextUtils.isEmpty(String.valueOf(mEntity.getSalePrice()))) {
                salePrice = String.valueOf(mEntity.getSalePrice());
            }

            // Opens coupon selection with the joined product IDs, the product type, the current
            // coupon ID (or "" when none) and the order's sale price.
            IntentUtil.toSelectDiscounts(this, mPresenter.joinPdtIds(productIds), pdtType, selectedCoupon != null ? selectedCoupon.getCouponId() : "", salePrice);
            EventTracker.onEvent(BaseApplication.appContext, "ordercoupon_click");
        }
    }

    @Override
    public void getExtraData() {
        super.getExtraData();
        // Without the extra, productIds stays null and is passed to the presenter as null.
        if (getIntent() != null && getIntent().hasExtra(PDT_IDS)) {
            productIds = getIntent().getStringArrayExtra(PDT_IDS);
        }
    }

    @Override
    public void init() {
        super.init();

        // Only this order page shows the coupon row and makes it clickable; the recharge page
        // hides it.
        discountsLayout.setVisibility(View.VISIBLE);
        discountsLayout.setOnClickListener(this);

        // The presenter is created here, and the other methods cast mPresenter to
        // ProduceOrderPresenter, so init must run before them; it is also registered as order
        // view, pay callback and product view.
        mPresenter = new ProduceOrderPresenter(mContext, this);
        mPresenter.setOrderView(this);
        mPresenter.setPayCallback(this);
        ((ProduceOrderPresenter) mPresenter).setProduceOrderView(this);
        
    }

    @Override
    public void loadData() {
        if (mPresenter == null) {
            return;
        }
        // Only TYPE_SSQ_EXP orders go through the confirm request, with flag "0"; every other type
        // uses the plain request.
        if (!TextUtils.isEmpty(pdtType) && BaseConstants.PDT_TYPE.TYPE_SSQ_EXP.getValue().equals(pdtType)) {
            ((ProduceOrderPresenter) mPresenter).requestOrderWithConfirm(pdtType, productIds, "0");
        } else {
            ((ProduceOrderPresenter) mPresenter).requestOrder(pdtType, productIds);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the coupon state as it was.
        if (requestCode == 4040 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            // A missing result type defaults to TYPE_NO_USE, which takes the branch that shows the
            // undiscounted price.
            resultType = data.getIntExtra("key_result_type", SelectDiscountsActivity.TYPE_NO_USE);
            // A missing coupon extra gives null, which the selected-and-use branch treats like no
            // coupon.
            selectedCoupon = data.getParcelableExtra("key_result_coupon");
            availableDiscounts = data.getIntExtra("key_result_avail", 0);
            // The coupon and count above are already replaced before this switch, so a result type
            // other than these two changes the stored values but leaves the labels as they were.
            switch (resultType) {
                case SelectDiscountsActivity.TYPE_SELECTED_AND_USE:
                    // A coupon came back, so the tip shows its price description and the prices
                    // are computed from the coupon.
                    if (selectedCoupon != null) {
                        discountsTip.setTextColor(getResources().getColor(R.color.color_size_b));
                        discountsTip.setText(selectedCoupon.priceCalDesc);

                        // With no wallet info the method returns here, after the tip is updated
                        // but before the price labels are redrawn.
                        if (mEntity.userWallet == null) {
                            return;
                        }
                        // The balance arrives as a string; Double.parseDouble throws if it is null
                        // or not a number.
                        double walletBalance = Double.parseDouble(mEntity.userWallet.getBalance());
                        // Wallet sufficiency is judged against the coupon's sale price, not the
                        // order's, so a cheaper coupon price can make the balance enough.
                        judgeWallet(mEntity.getWalletEnabled(), walletBalance, Double.valueOf(selectedCoupon.getSalePrice()), mEntity.getOtherPay());
                        // 显示现价
                        SpannableStringBuilder currentString = new SpannableStringBuilder(
                                String.format(getResources().getString(R.string.lottery_product_price_unit),
                                        selectedCoupon.getSalePrice() + " ")
                        );
                        // Sizes the last two characters of the formatted price text at 14dp, the
                        // true flag meaning the size is in dip.
                        currentString.setSpan(new AbsoluteSizeSpan(14, true), currentString.toString().length() - 2, currentString.toString().length(), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        currentPriceText.setText(currentString);

                        // With a coupon the original price is always shown struck through: the
                        // source price if the order has one, else the order's own sale price.
                        if (TextUtils.isEmpty(mEntity.getSourcePrice())) {
                            originPriceText.setText(mEntity.getSalePrice() + getResources().getString(R.string.order_unit));
                        } else {
                            originPriceText.setText(mEntity.getSourcePrice() + getResources().getString(R.string.order_unit));
                        }
                        originPriceText.setVisibility(View.VISIBLE);
                        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        originPriceText.getPaint().setAntiAlias(true);
                    } else {
                        // A selected-and-use result with no coupon falls back to the no-coupon
                        // display, except that missing wallet info skips only the wallet check
                        // here instead of returning.
                        if (availableDiscounts > 0) {
                            discountsTip.setTextColor(getResources().getColor(R.color.color_size_b));
                            discountsTip.setText(String.format(getString(R.string.order_discounts_available), availableDiscounts));
                        } else {
                            discountsTip.setTextColor(getResources().getColor(R.color.color_size_c));
                            discountsTip.setText(R.string.order_discounts_none);
                        }
                        if (mEntity.userWallet != null) {
                            judgeWallet(mEntity.getWalletEnabled(), Double.parseDouble(mEntity.userWallet.getBalance()), mEntity.getSalePrice(), mEntity.getOtherPay());
                        }
                        // 显示现价
                        SpannableStringBuilder currentString = new SpannableStringBuilder(
                                String.format(getResources().getString(R.string.lottery_product_price_unit),
                                        mEntity.getSalePrice() + " ")
                        );
                        currentString.setSpan(new AbsoluteSizeSpan(14, true), currentString.toString().length() - 2, currentString.toString().length(), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        currentPriceText.setText(currentString);

                        if (TextUtils.isEmpty(mEntity.getSourcePrice())) {
                            originPriceText.setVisibility(View.GONE);
                        } else {
                            originPriceText.setVisibility(View.VISIBLE);
                            originPriceText.setText(mEntity.getSourcePrice() + getResources().getString(R.string.order_unit));
                            originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            originPriceText.getPaint().setAntiAlias(true);
                        }
                    }
                    break;

                // No coupon is used, so the tip and prices return to the order's own values.
                case SelectDiscountsActivity.TYPE_NO_USE:
                    if (availableDiscounts > 0) {
                        discountsTip.setTextColor(getResources().getColor(R.color.color_size_b));
                        discountsTip.setText(String.format(getString(R.string.order_discounts_available), availableDiscounts));
                    } else {
                        discountsTip.setTextColor(getResources().getColor(R.color.color_size_c));
                        discountsTip.setText(R.string.order_discounts_none);
                    }
                    // Missing wallet info returns before the price labels, leaving whatever prices
                    // were shown before.
                    if (mEntity.userWallet == null) {
                        return;
                    }
                    double walletBalance = Double.parseDouble(mEntity.userWallet.getBalance());
                    judgeWallet(mEntity.getWalletEnabled(), walletBalance, mEntity.getSalePrice(), mEntity.getOtherPay());

                    // 显示现价
                    SpannableStringBuilder currentString2 = new SpannableStringBuilder(
                            String.format(getResources().getString(R.string.lottery_product_price_unit),
                                    mEntity.getSalePrice() + " ")
                    );
                    currentString2.setSpan(new AbsoluteSizeSpan(14, true), currentString2.toString().length() - 2, currentString2.toString().length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    currentPriceText.setText(currentString2);

                    if (TextUtils.isEmpty(mEntity.getSourcePrice())) {
                        originPriceText.setVisibility(View.GONE);
                    } else {
                        originPriceText.setVisibility(View.VISIBLE);
                        originPriceText.setText(mEntity.getSourcePrice() + getResources().getString(R.string.order_unit));
                        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        originPriceText.getPaint().setAntiAlias(true);
                    }

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onCheckSuc() {
        super.onCheckSuc();
        broadcastPaySuccess();
        // The event name carries the product type, for example "order_success_" followed by
        // pdtType.
        EventTracker.onEvent(mContext, "order_success_" + pdtType);
        showSuccessToast();
        close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDiscountsErr() {
        // A failed coupon query shows the "none" tip; like the success path, it reveals the page,
        // so the page appears whichever way the query ends.
        dismissProgress();
        discountsTip.setTextColor(getResources().getColor(R.color.color_size_c));
        discountsTip.setText(R.string.order_discounts_none);
        marketPurchaseContainer.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDiscountsSuc(int countAvailableDiscounts) {
        // Stored so that later coupon results and redraws compare against this count.
        availableDiscounts = countAvailableDiscounts;
        dismissProgress();
        if (countAvailableDiscounts > 0) {

            discountsTip.setTextColor(getResources().getColor(R.color.color_size_b));
            discountsTip.setText(String.format(getString(R.string.order_discounts_available), countAvailableDiscounts));
        } else {
            discountsTip.setTextColor(getResources().getColor(R.color.color_size_c));
            discountsTip.setText(R.string.order_discounts_none);
        }
        marketPurchaseContainer.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void orderWalletEnough() {
        // For ALIPAY_TYPE or WXPAY_TYPE, payment stays third-party and checkWallet stays 0 even when the
        // balance covers the order. Any other type pays from balance.
        if ((pay_type == ALIPAY_TYPE) || (pay_type == WXPAY_TYPE)) {
            payMethod = BaseConstants.PAY_METHOD.THIRD.getValue();
            checkWallet = 0;
        } else {
            payMethod = BaseConstants.PAY_METHOD.BALANCE.getValue();
            checkWallet = 1;
        }
    }

    @Override
    public void orderWalletNotEnough() {
        // Shows the recharge tip and falls back to third-party payment without the wallet.
        rechargeTip.setVisibility(View.VISIBLE);
        payMethod = BaseConstants.PAY_METHOD.THIRD.getValue();
        checkWallet = 0;
    }

    @Override
    public void receiveRechargeSuc() {
        // After a recharge the order is fetched again, so the wallet and price state reflect the
        // new balance.
        refreshOrder();
    }

    /**
     * 刷新订单
     */
    @Override
    public void refreshOrder() {
        if (mPresenter != null) {
            ((ProduceOrderPresenter) mPresenter).refreshOrder(pdtType, productIds);
        }
    }

    @Override
    public void showContent(OrderInfoEntityV2 orderInfoEntity) {
        // 显示现价
        super.showContent(orderInfoEntity);
        // Draws the order's sale price the same way as the coupon branches: the last two
        // characters at 14dp.
        SpannableStringBuilder currentString = new SpannableStringBuilder(
                String.format(getResources().getString(R.string.lottery_product_price_unit),
                        orderInfoEntity.getSalePrice() + " ")
        );
        currentString.setSpan(new AbsoluteSizeSpan(14, true), currentString.toString().length() - 2, currentString.toString().length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        currentPriceText.setText(currentString);

        if (TextUtils.isEmpty(orderInfoEntity.getSourcePrice())) {
            originPriceText.setVisibility(View.GONE);
        } else {
            originPriceText.setVisibility(View.VISIBLE);
            originPriceText.setText(orderInfoEntity.getSourcePrice() + getResources().getString(R.string.order_unit));
            originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originPriceText.getPaint().setAntiAlias(true);
        }
        EventTracker.onEventWithParam(mContext, "pay_show_" + pdtType
                , "type", payMethod);
        // The progress shown here is dismissed by onDiscountsSuc or onDiscountsErr.
        showProgress("查询可用优惠券");
        ((ProduceOrderPresenter) mPresenter).requestDiscounts(productIds, pdtType, String.valueOf(orderInfoEntity.getSalePrice()));
        // orderName is set only after the coupon query is started, so it is filled from the loaded
        // order.
        orderName = orderInfoEntity.getOrderName();
    }

}
