/*
 * Renders a home-page block listing lottery draws. setData binds a shared header, builds a fresh
 * DrawAdapter over the items and hides the whole block when there are none. Each row's convert
 * fills name, issue and time, and builds one coloured text of all balls through append, red group
 * first. A row tap opens the item's route through Router when it has one.
 */
package com.sina.lottery.gai.news.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.common.entity.OpenLotteryItem;
import com.sina.lottery.gai.databinding.HomeOpenLotteryViewBinding;
import com.sina.lottery.gai.databinding.ItemHomeOpenLotteryBinding;
import com.sina.lottery.gai.news.entity.HomeOpenBean;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开奖专区: the latest draw of each lottery, its red balls then its blue balls; a tap opens the
 * draw's page.
 */
public class OpenLotteryView extends LinearLayout {
    private final HomeOpenLotteryViewBinding binding;

    public OpenLotteryView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Inflated with attachToRoot true, so the layout's views become children of this vertical
        // LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_open_lottery_view, this, true);
        binding.rvOpenLottery.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the list doesn't scroll on its own and moves with the page
        // that holds it.
        binding.rvOpenLottery.setNestedScrollingEnabled(false);
    }

    public void setData(HomeOpenBean bean) {
        // A null bean or null data becomes an empty list, which later hides the view; the header
        // is still bound, with null title and more-link values.
        List<OpenLotteryItem> items = bean == null || bean.getData() == null ? new ArrayList<OpenLotteryItem>() : bean.getData();
        HomeModuleHeader.bind(binding.header, bean == null ? null : bean.getTitle(),
                bean == null ? null : bean.getMoreTitle(), bean == null ? null : bean.getMoreTitleOpenRoute());
        DrawAdapter adapter = new DrawAdapter(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OpenLotteryItem item = (OpenLotteryItem) adapter.getItem(position);
                // Rows without a route do nothing when tapped.
                if (item != null && !TextUtils.isEmpty(item.getOpenRoute())) {
                    Router.open(item.getOpenRoute());
                }
            }
        });
        binding.rvOpenLottery.setAdapter(adapter);
        setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }

    static class DrawAdapter extends BaseQuickAdapter<OpenLotteryItem, BaseViewHolder> {
        DrawAdapter(List<OpenLotteryItem> data) {
            super(R.layout.item_home_open_lottery, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OpenLotteryItem item) {
            ItemHomeOpenLotteryBinding row = DataBindingUtil.bind(helper.getConvertView());
            row.tvLotteryName.setText(TextUtils.isEmpty(item.getLotteryName()) ? "" : item.getLotteryName());
            // The issue number is wrapped in the news_issue_no format string; an empty number
            // leaves the field blank.
            row.tvIssueNo.setText(TextUtils.isEmpty(item.getIssueNo()) ? "" : mContext.getString(R.string.news_issue_no, item.getIssueNo()));
            row.tvOpenTime.setText(TextUtils.isEmpty(item.getOpenTime()) ? "" : item.getOpenTime());
            SpannableStringBuilder balls = new SpannableStringBuilder();
            append(balls, item.getRedBalls(), ContextCompat.getColor(mContext, R.color.news_red));
            append(balls, item.getBlueBalls(), ContextCompat.getColor(mContext, R.color.news_blue));
            row.tvBalls.setText(balls);
        }

        /**
         * Appends each ball with a space before it unless the text is still empty, and colours
         * just the ball's characters; a null list adds nothing. Red ["01","05"] then blue ["12"]
         * gives "01 05 12", with 01 and 05 red and 12 blue.
         */
        private static void append(SpannableStringBuilder text, List<String> balls, int color) {
            if (balls == null) {
                return;
            }
            for (String ball : balls) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                int start = text.length();
                text.append(ball);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later,
                // so separator spaces and the next ball stay outside it.
                text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
