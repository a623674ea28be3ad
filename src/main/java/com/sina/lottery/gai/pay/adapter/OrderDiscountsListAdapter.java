/*
 * Binds each coupon row of the order's coupon picker. Rows read isSelected for the tick icon and
 * isAvail for dimming, so changing those flags and refreshing the adapter updates the row.
 */
package com.sina.lottery.gai.pay.adapter;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.gai.pay.entity.DiscountsCouponsEntity;
import com.sina.lottery.sports.R;

import java.util.List;

/**
 * The user's coupons for an order: value, name, condition and expiry, with the chosen one ticked;
 * those that don't apply are dimmed.
 */
public class OrderDiscountsListAdapter extends BaseQuickAdapter<DiscountsCouponsEntity, BaseViewHolder> {
    public OrderDiscountsListAdapter(List<? extends DiscountsCouponsEntity> data) {
        // The wildcard list is cast to the base type so lists of subclasses such as
        // DiscountCouponBean can be passed.
        super(R.layout.item_order_select_coupon, (List<DiscountsCouponsEntity>) data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountsCouponsEntity item) {
        helper.<android.widget.TextView>getView(R.id.tvCouponAmount).setText(
                mContext.getString(R.string.lottery_product_price_unit, item.getAmount()));
        helper.<android.widget.TextView>getView(R.id.tvCouponName).setText(item.getName());
        helper.<android.widget.TextView>getView(R.id.tvCouponDesc).setText(item.getUseDesc());
        helper.<android.widget.TextView>getView(R.id.tvCouponExpire).setText(item.getExpireTime());
        helper.<android.widget.ImageView>getView(R.id.ivCouponSelect).setImageResource(
                item.isSelected() ? R.drawable.order_icon_tick_pre : R.drawable.order_icon_tick_normal);
        // Coupons that don't apply are drawn at 40% opacity; applicable ones at full.
        helper.getConvertView().setAlpha(item.isAvail() ? 1f : 0.4f);
    }
}
