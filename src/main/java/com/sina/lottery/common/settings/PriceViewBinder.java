package com.sina.lottery.common.settings;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sina.lottery.common.R;

/**
 * A doc's price: "免费" for 0, else the price; with a coupon price it is struck through and the
 * price after the coupon is shown beside it. A doc off sale shows "已停售".
 */
public class PriceViewBinder {
    public static void bindPrice(TextView priceView, TextView couponView, String price, String couponPrice, boolean closed, boolean hideFree) {
        priceView.setVisibility(View.VISIBLE);
        priceView.setPaintFlags(priceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        if (couponView != null) couponView.setVisibility(View.GONE);
        if (closed) {
            priceView.setText(R.string.expert_doc_closed);
            return;
        }
        if (TextUtils.isEmpty(price) || "0".equals(price)) {
            priceView.setText(R.string.expert_doc_for_free);
            priceView.setVisibility(hideFree ? View.GONE : View.VISIBLE);
            return;
        }
        priceView.setText(priceView.getContext().getString(R.string.expert_doc_price, price));
        if (couponView != null && !TextUtils.isEmpty(couponPrice)) {
            priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            couponView.setText(couponView.getContext().getString(R.string.expert_doc_coupon_price, couponPrice));
            couponView.setVisibility(View.VISIBLE);
        }
    }
}
