/*
 * Shows news sub-tags as item_news_sub_tag rows, writing each child entity's title and marking the
 * view selected when the entity reports it.
 */
package com.sina.lottery.gai.news.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.gai.news.entity.NewsMenuChildEntity;
import com.sina.lottery.sports.R;

import java.util.List;

public class NewsSubTagRecyclerAdapter extends BaseQuickAdapter<NewsMenuChildEntity, BaseViewHolder> {

    public NewsSubTagRecyclerAdapter(List<NewsMenuChildEntity> data) {
        super(R.layout.item_news_sub_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsMenuChildEntity item) {
        TextView subTag = (TextView) helper.getView(R.id.tv_news_sub_tag);

        if (item != null) {
            subTag.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            // setSelected changes the view's drawable state, so selectors in the layout can style
            // the chosen tag; it is set on every bind so recycled rows drop an old selection.
            subTag.setSelected(item.isSelected());
        }

    }
}
