/*
 * Binds each wallet transaction entity to a row of item_account_list, filling in a type label, a
 * shortened timestamp and an amount whose wording and color follow the entity's direction flag.
 * Data comes in through the constructor, and convert fills one row from one entity. The only state
 * kept from one bind to the next is the amount view's original text colors, cached in a view tag
 * so that rows can return to them.
 */
package com.sina.lottery.gai.personal.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.TextView;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.gai.personal.entity.AccountListEntity;
import com.sina.lottery.sports.R;

import java.util.List;

public class AccountRecyclerAdapter extends BaseQuickAdapter<AccountListEntity, BaseViewHolder> {

    public AccountRecyclerAdapter(List<AccountListEntity> data) {
        super(R.layout.item_account_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountListEntity entity) {
        TextView accountType = helper.getView(R.id.account_type);
        TextView accountAmount = helper.getView(R.id.account_amount);
        // The first bind stores the layout's own colors, keyed by the view's id. Later binds of
        // the same reused view skip this step, so a color set for an earlier row is never cached
        // as the default.
        if (accountAmount.getTag(R.id.account_amount) == null) {
            accountAmount.setTag(R.id.account_amount, accountAmount.getTextColors());
        }
        TextView accountTime = helper.getView(R.id.account_time);
        if (entity != null) {
            accountType.setText(TextUtils.isEmpty(entity.transTypeCn) ? " " : entity.transTypeCn);
            if (TextUtils.isEmpty(entity.getCreateTime())) {
                accountTime.setText("");
            } else {
                // Reformatting from the full pattern to the minute pattern drops the seconds. An
                // empty time clears the text instead of being parsed.
                accountTime.setText(DateUtils.convertFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            }
            if (!TextUtils.isEmpty(entity.getHappenAmount())) {
                // A null flag means no known direction: the plain price string is used and the
                // text color is reset to the layout's default.
                if (entity.getAmountFlag() == null) {
                    accountAmount.setTextColor((ColorStateList) accountAmount.getTag(R.id.account_amount));
                    accountAmount.setText(String.format(mContext.getResources().getString(R.string.lottery_product_price_unit), entity.getHappenAmount() + " "));
                } else {
                    // True picks the recharge string and color_size_h, and false picks the expense
                    // string and color_size_b. In both cases the amount string is inserted
                    // unchanged.
                    int msgId = (entity.getAmountFlag() != null && entity.getAmountFlag()) ? R.string.account_recharge_money : R.string.account_expense_money;
                    int msgColor = (entity.getAmountFlag() != null && entity.getAmountFlag()) ? R.color.color_size_h : R.color.color_size_b;
                    accountAmount.setTextColor(mContext.getResources().getColor(msgColor));
                    accountAmount.setText(String.format(mContext.getResources().getString(msgId), entity.getHappenAmount()));
                }
            } else {
                accountAmount.setText("");
            }
        }
    }
}
