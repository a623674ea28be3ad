/*
 * Fills a list of expert documents from ItemExpertDocEntity items, one item_news_lotto_doc row
 * each. convert looks up the row's views, writes the title, a possibly shortened expert name and a
 * price, and wires two click targets: the name opens the expert's page, and the whole row opens
 * the document detail and records an event.
 */
package com.sina.lottery.gai.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.common.entity.ItemExpertDocEntity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

public class NewsLottoDocListAdapter extends BaseQuickAdapter<ItemExpertDocEntity, BaseViewHolder> {
    protected NewsLottoDocListAdapter() {
        super(R.layout.item_news_lotto_doc);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemExpertDocEntity item) {
        ConstraintLayout container = (ConstraintLayout) helper.getView(R.id.cl_item_lotto_doc_container);
        TextView title = (TextView) helper.getView(R.id.tv_item_lotto_doc_title);
        TextView expertName = (TextView) helper.getView(R.id.tv_item_lotto_doc_expert_name);
        TextView price = (TextView) helper.getView(R.id.tv_item_lotto_doc_price);

        // A null item leaves every view in the row as it was from its previous bind.
        if (item != null) {
            title.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());

            // The name is hidden when either the expert id or the name is empty; its click handler
            // passes both values on.
            if (TextUtils.isEmpty(item.getExpertId()) || TextUtils.isEmpty(item.expertName)) {
                expertName.setVisibility(View.GONE);
            } else {
                expertName.setVisibility(View.VISIBLE);
                String tmpExpertName = item.expertName;
                // Names longer than five characters keep their first five and are put into the
                // text_ellipsis_end format; a seven-character name becomes its first five
                // characters in that format, while a five-character name is shown unchanged.
                if (tmpExpertName.length() > 5) {
                    tmpExpertName = String.format(mContext.getString(R.string.text_ellipsis_end), tmpExpertName.substring(0, 5));
                }
                expertName.setText(tmpExpertName);
                expertName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.toLottoExpertSubject(item.getExpertId(), item.expertName);
                    }
                });
            }

            // Any price of zero or more is formatted with pao_unit, so a price of 0 is still
            // shown; a negative price gives empty text.
            price.setText(item.getPrice() >= 0L ? String.format(mContext.getString(R.string.pao_unit), item.getPrice() + "") : "");

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.toLottoExpertDocDetail(item.getNewsId(), item.getTitle());
                    EventTracker.onEvent(mContext, "homepagezjyfa_click");
                }
            });
        }
    }
}
