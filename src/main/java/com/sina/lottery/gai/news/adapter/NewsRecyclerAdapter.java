/*
 * Binds NewsEntity items to news_list_item rows with an icon, title and formatted time, and opens
 * NewsContentActivity for the tapped article. Rows whose docid is empty get no click handling.
 * channelName, supplied through setChannelName, is only read inside the click listener for a
 * tracking event.
 */
package com.sina.lottery.gai.news.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.gai.news.entity.NewsEntity;
import com.sina.lottery.gai.news.ui.NewsContentActivity;
import com.sina.lottery.sports.R;

import java.util.List;

public class NewsRecyclerAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    private String channelName;

    public NewsRecyclerAdapter(List<NewsEntity> data) {
        super(R.layout.news_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        SimpleDraweeView iconView = (SimpleDraweeView) helper.getView(R.id.newsIcon);
        TextView titleView = (TextView) helper.getView(R.id.tvNewsTitle);
        TextView timeView = (TextView) helper.getView(R.id.tvTime);


        // Empty image URLs set Uri.EMPTY so a recycled row drops the previous article's picture;
        // an empty title shows a dash.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            FrescoUtils.setImageUriString(iconView, item.getImgUrl());
        } else {
            iconView.setImageURI(Uri.EMPTY);
        }


        if (!TextUtils.isEmpty(item.getTitle())) {
            titleView.setText(item.getTitle());
        } else {
            titleView.setText("-");
        }


        // If formatting throws, the time shows empty text. With an empty ctime the view is
        // cleared.
        if (!TextUtils.isEmpty(item.getCtime())) {
            String newsTime = "";
            try {
                newsTime = DateUtils.formatNewsTime(item.getCtime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            timeView.setText(newsTime);
        } else {
            timeView.setText("");
        }


        // Without a docid the listener is set to null, so a reused row cannot open the article it
        // showed before.
        if (!TextUtils.isEmpty(item.getDocid())) {
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) {
                        return;
                    }
                    NewsEntity newsEntity = item;
                    // Two events fire per tap: one carries the short title, or the literal
                    // newsTitle when it is empty, and one carries the current channelName, which
                    // is null if setChannelName was never called.
                    EventTracker.onEventWithParam(mContext, "news_newsdetails_click",
                            "newsTitle",
                            TextUtils.isEmpty(newsEntity.getStitle()) ? "newsTitle"
                                    : newsEntity.getStitle());
                    EventTracker.onEventWithParam(BaseApplication.context, "newsnews_click", "title", channelName);
                    // The activity receives the article through the newsId extra, and the intent
                    // is started from mContext.
                    Intent intent = new Intent();
                    String newsId = item.getDocid();
                    intent.setClass(mContext, NewsContentActivity.class);
                    intent.putExtra("newsId", newsId);
                    mContext.startActivity(intent);
                }
            });
        } else {
            helper.getConvertView().setOnClickListener(null);
        }

    }

    /**
     * Takes effect even for taps on rows already bound, since the listener reads the field at
     * click time.
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
