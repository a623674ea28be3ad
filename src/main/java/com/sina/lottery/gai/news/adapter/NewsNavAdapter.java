/*
 * Backs a navigation list through BaseListAdapter: every position uses item_news_nav, and bindView
 * fills the icon and title for the entity at that position.
 */
package com.sina.lottery.gai.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.adapter.BaseListAdapter;
import com.sina.lottery.base.adapter.ViewFinder;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.common.entity.NewsOpenEntity;
import com.sina.lottery.sports.R;

import java.util.List;

public class NewsNavAdapter extends BaseListAdapter<NewsOpenEntity> {


    public NewsNavAdapter(Context mContext, List<NewsOpenEntity> mList) {
        super(mContext, mList);
    }

    @Override
    protected void bindView(View convertView, int position) {
        final NewsOpenEntity item = getItem(position);
       SimpleDraweeView iconView = (SimpleDraweeView) ViewFinder.findView(convertView, R.id.item_news_nav_pic);
        TextView titleView = (TextView) ViewFinder.findView(convertView, R.id.item_news_nav_title);
        // Regular entries show their picture and title; an entity flagged as the expand button
        // instead shows the fixed handle icon and a label taken from isExpand, the collapse text
        // when expanded and the more text otherwise.
        if (item != null) {
            if(!item.isExpandButton()){
                FrescoUtils.setImageUriString(iconView, item.getPic());
                titleView.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            }else{
                iconView.setImageResource(R.drawable.ic_main_nav_handle);
                titleView.setText(item.isExpand() ? "收起" : "更多");
            }
        }
    }

    /**
     * One layout serves every position, so the position argument is not used.
     */
    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_news_nav;
    }
}
