/*
 * Binds an expert's documents on the expert detail screen. tabType, fixed at construction, decides
 * which parts appear. Under "hg" the end time and price are hidden. Only "1" can show the
 * recommend flag, and only "0" can show the result icon. The other fields come straight from each
 * ItemExpertDocEntity.
 */
package com.sina.lottery.gai.expert.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.common.entity.ItemExpertDocEntity;
import com.sina.lottery.common.settings.PriceViewBinder;
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter;
import com.sina.lottery.sports.R;

import java.util.List;

public class ExpertDetailDocListAdapter extends BaseSupportLoadMoreAdapter<ItemExpertDocEntity, BaseViewHolder> {
    private String tabType;

    public ExpertDetailDocListAdapter(List<ItemExpertDocEntity> data, String tabType) {
        super(R.layout.item_expert_detail_doc, data);
        this.tabType = tabType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ItemExpertDocEntity item) {
        TextView title = helper.getView(R.id.doc_title);
        TextView gameType = helper.getView(R.id.game_type);
        TextView endTime = helper.getView(R.id.doc_end_time);
        TextView price = helper.getView(R.id.doc_price);
        ImageView recommendFlag = helper.getView(R.id.recommend_flag);
        ImageView resultFlag = helper.getView(R.id.result_flag);
        View divider1 = helper.getView(R.id.item_expert_detail_divider1);
        helper.getView(R.id.list_header_divider);
        TextView promotionTip = helper.getView(R.id.couponPrice);

        // Views are looked up before this check, so a null item leaves the row exactly as its
        // previous binding left it.
        if (item == null) {
            return;
        }

        title.setText((TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle().trim()));
        if(item.typeInfo != null) {
            String typeStr = item.typeInfo.getGameTypeCn();
            gameType.setText(TextUtils.isEmpty(typeStr) ? "" : typeStr);
        } else {
            gameType.setText("");
        }
        // 结束时间
        if(TextUtils.isEmpty(item.getSaleTimeFormat()) || TextUtils.equals("hg", tabType)) {
            divider1.setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
            endTime.setText("");
        } else {
            endTime.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            // The sale time is parsed with the full "yyyy-MM-dd HH:mm:ss" pattern and redisplayed
            // as "MM-dd HH:mm" inside the doc_sale_end_time format string.
            long l = DateUtils.parseTime(item.getSaleTimeFormat(), "yyyy-MM-dd HH:mm:ss");
            endTime.setText(String.format(getContext().getString(R.string.doc_sale_end_time), DateUtils.formatTime(l, "MM-dd HH:mm")));
        }

        // 价格
        if(!TextUtils.equals("hg", tabType)) {
            // PriceViewBinder fills both the price and the coupon-price view from the price text,
            // couponPrice and the showClose() flag.
            PriceViewBinder.bindPrice(price, promotionTip, item.getPrice() + "", item.couponPrice, item.showClose(), false);
        } else {
            price.setVisibility(View.GONE);
        }

        // 推荐
        if (item.getIsRecommend() && TextUtils.equals("1", tabType)) {
            recommendFlag.setVisibility(View.VISIBLE);
        } else {
            recommendFlag.setVisibility(View.GONE);
        }

        // 命中结果
        if(!TextUtils.isEmpty(item.result.getResult()) && TextUtils.equals("0", tabType)) {
            // The icon is made visible first, and the cases that show nothing hide it again.
            resultFlag.setVisibility(View.VISIBLE);
            switch (item.result.getResult()) {
                // "-1" assigns an icon but still ends hidden, the same visible outcome as "0" and
                // unknown codes.
                case "-1":
                    resultFlag.setImageResource(R.drawable.ic_doc_qi);
                    resultFlag.setVisibility(View.GONE);
                    break;
                case "0":
                    resultFlag.setVisibility(View.GONE);
                    break;
                case "1":
                    resultFlag.setImageResource(R.drawable.ic_doc_hong);
                    break;
                case "2":
                    // For code "2", a resultDetail of "5" selects a different icon from other
                    // details.
                    if (TextUtils.equals(item.result.getResultDetail(), "5")) {
                        resultFlag.setImageResource(R.drawable.ic_doc_han);
                    } else {
                        resultFlag.setImageResource(R.drawable.ic_doc_hei);
                    }
                    break;
                case "3":
                    resultFlag.setImageResource(R.drawable.ic_doc_zou);
                    break;
                default:
                    resultFlag.setVisibility(View.GONE);
            }
        } else {
            resultFlag.setVisibility(View.GONE);
        }
    }
}
