/*
 * Shows lotto navigation entries, one item_news_lotto_nav cell per NewsOpenEntity, with an icon
 * from the entity's picture and its title. Tapping a cell hands the whole entity to
 * IntentController.handleIntent and records an event.
 */
package com.sina.lottery.gai.news.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.common.entity.NewsOpenEntity;
import com.sina.lottery.gai.utils.frame.IntentController;
import com.sina.lottery.sports.R;

public class NewsLottoNavAdapter extends BaseQuickAdapter<NewsOpenEntity, BaseViewHolder> {
    protected NewsLottoNavAdapter() {
        super(R.layout.item_news_lotto_nav);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsOpenEntity item) {
        SimpleDraweeView icon = (SimpleDraweeView) helper.getView(R.id.lotto_nav_icon);
        TextView title = (TextView) helper.getView(R.id.lotto_nav_title);
        ConstraintLayout rootView = (ConstraintLayout) helper.getView(R.id.lotto_nav_root_view);

        // An empty picture string sets Uri.EMPTY, clearing the icon a recycled cell held; an empty
        // title likewise writes empty text rather than leaving the old one.
        icon.setImageURI(TextUtils.isEmpty(item.getPic()) ? Uri.EMPTY : Uri.parse(item.getPic()));
        title.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentController.handleIntent(mContext, item);
                EventTracker.onEvent(mContext, "homepagezjywf_click");
            }
        });
    }
}
