/*
 * Sends a product order, looks up the user's coupons for it, charges it and checks that it was
 * paid. Orders and charges go through the base class's sendPay with REQ_ORDER and REQ_CHARGE, and
 * the paid check goes through checkPay. Replies to those requests are handled by the base class.
 * Only the coupon lookup, tagged REQ_DISCOUNTS, is answered here, by counting the usable coupons
 * for produceOrderView. setProduceOrderView must be called before requestDiscounts, since both of
 * its reply paths call that view.
 */
package com.sina.lottery.gai.pay.handle;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.SignUtil;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.pay.entity.OrderDiscountsDataEntity;

import java.util.HashMap;

/**
 * The order of products (ProductOrderActivity): the order, the user's coupons for it, its charge
 * (wallet, Alipay or WeChat Pay, with or without a coupon) and the check that it was paid.
 */
public class ProduceOrderPresenter extends BaseOrderPresenter {
    /** Told how many of the user's coupons the order can use. */
    public interface ProduceOrderView {
        void onDiscountsSuc(int countAvailableDiscounts);

        void onDiscountsErr();
    }

    /**
     * requestSuccess and requestFailed tell the coupon reply apart from the base class's replies
     * by this code alone.
     */
    private static final int REQ_DISCOUNTS = 3;
    private ProduceOrderView produceOrderView;

    public ProduceOrderPresenter(Context context, OrderPresenterView view) {
        super(context, view);
    }

    public void setProduceOrderView(ProduceOrderView view) {
        this.produceOrderView = view;
    }

    public void requestOrder(String pdtType, String[] pdtIds) {
        // When checkLogin returns false, no order is sent.
        if (checkLogin()) {
            sendPay(REQ_ORDER, paramsBuilder.buildOrderParams(pdtType, pdtIds));
        }
    }

    /** The order, with the user's answer ("0" not yet asked, "1" agreed) to the server's question. */
    public void requestOrderWithConfirm(String pdtType, String[] pdtIds, String confirm) {
        if (!checkLogin()) {
            return;
        }
        // The form is first built and signed as in requestOrder, then changed.
        HashMap<String, String> form = paramsBuilder.buildOrderParams(pdtType, pdtIds);
        // The old sign is taken off so that it is not among the fields handed to SignUtil.sign;
        // the signature is then worked out again after confirm is added.
        form.remove("sign");
        form.put("confirm", confirm);
        form.put("sign", SignUtil.sign(form));
        sendPay(REQ_ORDER, form);
    }

    public void refreshOrder(String pdtType, String[] pdtIds) {
        requestOrder(pdtType, pdtIds);
    }

    /**
     * Unlike the order calls, this request is not gated by checkLogin.
     */
    public void requestDiscounts(String[] pdtIds, String pdtType, String price) {
        requestHelper.newRequest()
                .url(String.format(ShopApiUrls.ORDER_DISCOUNTS_URL, joinPdtIds(pdtIds), pdtType, price))
                .method(HttpMethod.GET).requestCode(REQ_DISCOUNTS).build().execute();
    }

    public void charge(String pdtType, String orderNo, int payType, int checkWallet, double salePrice, String couponId) {
        sendPay(REQ_CHARGE, paramsBuilder.buildChargeParams(pdtType, orderNo, payType, checkWallet, salePrice, couponId));
    }

    /** As charge, at the price the coupon leaves (text, as the coupon gives it). */
    public void chargeWithCoupon(String pdtType, String orderNo, int payType, int checkWallet, String salePrice, String couponId) {
        // The coupon gives the price as text, so "12.5" becomes 12.5; text that is not a number
        // throws NumberFormatException before anything is sent.
        charge(pdtType, orderNo, payType, checkWallet, Double.parseDouble(salePrice), couponId);
    }

    public void checkChargeResult(String pdtType, String[] pdtIds, String chargeNo, String orderNo) {
        checkPay(pdtType, joinPdtIds(pdtIds), chargeNo, orderNo);
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        if (requestCode != REQ_DISCOUNTS) {
            super.requestSuccess(requestCode, response);
            return;
        }
        ResultEntity<OrderDiscountsDataEntity> result = ParseObj.getResultObj(response, OrderDiscountsDataEntity.class);
        // A result counts as success only with status code 0 and data present; a null available
        // list counts as 0, and a list of 3 gives onDiscountsSuc(3).
        if (result != null && result.getStatus() != null && result.getStatus().getCode() == 0 && result.getData() != null) {
            produceOrderView.onDiscountsSuc(result.getData().getAvailable() == null ? 0 : result.getData().getAvailable().size());
        } else {
            produceOrderView.onDiscountsErr();
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        if (requestCode == REQ_DISCOUNTS) {
            // A failed coupon lookup goes only to produceOrderView, never to the base class's
            // failure handling.
            produceOrderView.onDiscountsErr();
        } else {
            super.requestFailed(requestCode, error, response);
        }
    }
}
