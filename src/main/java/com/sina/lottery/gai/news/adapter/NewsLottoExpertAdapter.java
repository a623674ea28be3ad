/*
 * Builds the recommended-expert cards from NewsLottoEntity.RecommondExpertBean items. convert
 * fills the name and optional subtitle, picks one of four background and icon pairs from the
 * item's adapter position, applies itemHeight when it is positive, and makes the card open the
 * expert's page and record an event.
 */
package com.sina.lottery.gai.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.gai.news.entity.NewsLottoEntity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

public class NewsLottoExpertAdapter extends BaseQuickAdapter<NewsLottoEntity.RecommondExpertBean, BaseViewHolder> {

    /**
     * Card height in pixels to force on every card; zero or less leaves the layout's own height in
     * place.
     */
    private int itemHeight;

    protected NewsLottoExpertAdapter() {
        super(R.layout.item_news_lotto_expert);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsLottoEntity.RecommondExpertBean item) {
        ConstraintLayout container = (ConstraintLayout) helper.getView(R.id.lotto_expert_root);
        TextView expertName = (TextView) helper.getView(R.id.lotto_expert_name);
        ImageView expertIcon = (ImageView) helper.getView(R.id.go_to_expert);
        TextView zjRemind = (TextView) helper.getView(R.id.lotto_expert_zj_remind);
        TextView zjText = (TextView) helper.getView(R.id.lotto_expert_zj);

        // The subtitle label and its text are hidden or shown together, and both branches set
        // visibility because rows are recycled.
        if (TextUtils.isEmpty(item.getSubTitle())) {
            zjRemind.setVisibility(View.GONE);
            zjText.setVisibility(View.GONE);
        } else {
            zjRemind.setVisibility(View.VISIBLE);
            zjText.setVisibility(View.VISIBLE);
            zjText.setText(item.getSubTitle());
        }
        expertName.setText(TextUtils.isEmpty(item.getExpertName()) ? "" : item.getExpertName());

        // -1 is only a start value; for a non-negative position the remainder is 0 to 3, so one of
        // the four cases replaces it.
        int bgRes = -1;
        int iconRes = -1;

        // Background and icon cycle through four styles by position
        switch (getPosition(helper) % 4) {
            // Position 5 gives 5 % 4 = 1, so it uses the _1 background and icon; positions 0, 4
            // and 8 share style 0.
            case 0:
                bgRes = R.drawable.bg_home_lotto_expert_0;
                iconRes = R.drawable.icon_home_lotto_expert_0;
                break;
            case 1:
                bgRes = R.drawable.bg_home_lotto_expert_1;
                iconRes = R.drawable.icon_home_lotto_expert_1;
                break;
            case 2:
                bgRes = R.drawable.bg_home_lotto_expert_2;
                iconRes = R.drawable.icon_home_lotto_expert_2;
                break;
            case 3:
                bgRes = R.drawable.bg_home_lotto_expert_3;
                iconRes = R.drawable.icon_home_lotto_expert_3;
                break;
        }

        expertIcon.setImageResource(iconRes);

        container.setBackground(mContext.getResources().getDrawable(bgRes));

        // The cast assumes the container is the item view placed directly in the RecyclerView.
        // Once an itemHeight is set, every card gets it instead of its layout height.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (itemHeight > 0) {
            ((RecyclerView.LayoutParams) params).height = itemHeight;
        }

        // The listener reads the item captured at bind time, so each card opens the expert it was
        // last bound to.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toLottoExpertSubject(item.getExpertId(), item.getExpertName());
                EventTracker.onEvent(mContext, "homepagezjyzj_click");
            }
        });
    }
}
