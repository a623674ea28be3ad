/*
 * Binds each coupon row of a package popup from item_discount_dialog_coupons: amount through the
 * price-unit format, name and usage text as given.
 */
package com.sina.lottery.gai.pay.adapter;

import android.widget.TextView;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.gai.pay.entity.DiscountsCouponsEntity;
import com.sina.lottery.sports.R;

import java.util.List;

/**
 * The coupons of a package in its popup: value, name and condition.
 */
public class DiscountDialogListAdapter extends BaseQuickAdapter<DiscountsCouponsEntity, BaseViewHolder> {
    public DiscountDialogListAdapter(List<DiscountsCouponsEntity> data) {
        super(R.layout.item_discount_dialog_coupons, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountsCouponsEntity item) {
        // The amount string is passed into the lottery_product_price_unit format, so the unit text
        // comes from resources, not the server.
        helper.<TextView>getView(R.id.tvCouponAmount).setText(
                mContext.getString(R.string.lottery_product_price_unit, item.getAmount()));
        helper.<TextView>getView(R.id.tvCouponName).setText(item.getName());
        helper.<TextView>getView(R.id.tvCouponDesc).setText(item.getUseDesc());
    }
}
