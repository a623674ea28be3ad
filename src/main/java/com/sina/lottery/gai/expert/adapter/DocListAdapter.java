/*
 * Binds expert document entries to rows showing expert info, rank, recommend flag, title, game
 * type, time and price. Each row's click reports statistics and opens the document detail screen.
 * sourcePage, listType and gameType come from the setters and are read both while binding and
 * later at click time, so a click uses whatever values are set when it happens.
 */
package com.sina.lottery.gai.expert.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.listener.DebouncedClickListener;
import com.sina.lottery.common.entity.ItemExpertDocEntity;
import com.sina.lottery.common.ui.ExpertView;
import com.sina.lottery.common.ui.RankTextKt;
import com.sina.lottery.common.ui.doc.DocView;
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.List;

public class DocListAdapter extends BaseSupportLoadMoreAdapter<ItemExpertDocEntity, BaseViewHolder> {
    /**
     * Holds the selection id; setSelectedId stores "-1" in place of a null or empty id.
     */
    private String selectedId = "-1";

    private String sourcePage; // 来源于哪里, news_homepage 来源于首页
    private String gameType; // 赛事类型
    private String listType; // 列表类型

    public DocListAdapter(List<ItemExpertDocEntity> data) {
        super(R.layout.item_expert_doc_list, data);
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ItemExpertDocEntity item) {
        final View view = helper.getView(R.id.item_doc_list_container);
        final LinearLayoutCompat llRank = helper.getView(R.id.llRank);
        final TextView rankValue = helper.getView(R.id.rankValue);
        final TextView rankTag = helper.getView(R.id.rankTag);
        final View viewBottomDivider = helper.getView(R.id.viewBottomDivider);
        // Only the homepage source hides the bottom divider; other sources leave its visibility as
        // the layout or an earlier bind set it.
        if (TextUtils.equals(sourcePage, "news_homepage")) {
            // 首页不显示底部分割线
            viewBottomDivider.setVisibility(View.GONE);
        }

        ExpertView expertView = helper.getView(R.id.expertView);
        DocView docView = helper.getView(R.id.docView);
        ImageView recommendFlag = helper.getView(R.id.recommend_flag);

        // 设置专家信息
        expertView.bindDocExpert(item, false);

        // showClose() is passed to bindDoc as the promotion-tip flag and decides whether the
        // coupon price display is used.
        boolean hasPromotionTip = item.showClose();
        String gameTypeCn = "";
        if (item.typeInfo != null) {
            gameTypeCn = item.typeInfo.getGameTypeCn();
        }

        recommendFlag.setVisibility(item.getIsRecommend() ? View.VISIBLE : View.GONE);
        recommendFlag.setImageResource(R.drawable.recommend_doc_icon);

        // String concatenation turns the price into text before it goes to bindDoc together with
        // couponPrice.
        String price = item.getPrice() + "";
        llRank.setVisibility(View.VISIBLE);
        // The rank block is made visible for every item, and bindRank fills the tag and value from
        // typeInfo, orderTypeCn and orderRankValue.
        RankTextKt.bindRank(item.typeInfo, rankTag, item.orderTypeCn, rankValue, item.orderRankValue);

        // 设置预告标题,比赛类型,发布时间
        docView.bindDoc(item.getTitle(), gameTypeCn, item.ShowTime(), hasPromotionTip, price, item.couponPrice);
        if (view != null) {
            // DebouncedClickListener routes clicks to exeClick, so the tracking and the navigation
            // below run from there.
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void exeClick(View v) {
                    trackClick();
                    // Every path opens the detail screen as a sports document, except
                    // qiutong_coming_match lists whose item has typeInfo. There the flag becomes
                    // true only when getSportsType() equals "1".
                    boolean sportsType = true;
                    // 球通 -- 近期开赛 -- 埋点
                    if (!TextUtils.isEmpty(listType) && listType.contains("qiutong_coming_match")) {
                        if (item.typeInfo != null) {
                            String name = item.typeInfo.getGameTypeCn();
                            sportsType = TextUtils.equals(item.typeInfo.getSportsType(), "1");
                            // The event parameter is the Chinese game-type name, which may be null
                            // when typeInfo lacks one.
                            EventTracker.trackEventWithParam(getContext(), "expertupcoming_click", "name", name);
                        }
                    }

                    IntentUtil.toDocDetailWithType(getContext(), item.getExpertId(),
                            item.getNewsId(), item.getTitle(), sportsType);

                }
            });
        }


    }

    public void setSelectedId(String selectId) {
        if (TextUtils.isEmpty(selectId)) {
            this.selectedId = "-1";
        } else {
            this.selectedId = selectId;
        }
    }

    /**
     * Can send up to two events per click: one for the homepage source, and one for the
     * expert-center lists chosen by listType and sourcePage.
     */
    private void trackClick() {
        if (TextUtils.equals(sourcePage, "news_homepage")) {
            // 首页
            EventTracker.trackEvent(getContext(), "homepage_scheme");
        }

        //  专家中心-预告列表预告点击
        if (listType != null && listType.contains("15")) {
            if(TextUtils.equals("total_expert_docs", sourcePage)) {
                // Concatenating with "" turns a null gameType into the text "null" rather than
                // throwing.
                EventTracker.trackEventWithParam(BaseApplication.appContext, "schemelist_click", "game_type", "" + gameType);
            } else if(TextUtils.equals("free_expert_docs", sourcePage)) {
                // 专家中心-免费预告点击
                EventTracker.trackEvent(BaseApplication.appContext, "schemelistfree_click");
            }
        }
    }
}
