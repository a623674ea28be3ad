/*
 * Binds each expert of a ranking into a row, and numbers the place from the item's position in the
 * list. The follow button's look and text come from the item's follow status. A click on it
 * reports the item's index to the listener set here. A payload refresh rebinds only that button,
 * so changing follow status does not reload the avatar or rank text.
 */
package com.sina.lottery.common.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.base.utils.rank_utils.RankTextUtils;
import com.sina.lottery.common.R;
import com.sina.lottery.common.biz.OnFollowClickListener;
import com.sina.lottery.common.entity.ItemExpertBean;

import java.util.List;

/** The experts of a ranking: place, avatar, name, record and a follow button. */
public class RankingListAdapter extends BaseQuickAdapter<ItemExpertBean, BaseViewHolder> {
    private final boolean showDetail;
    private OnFollowClickListener followClickListener;

    public RankingListAdapter(List<ItemExpertBean> data, boolean showDetail) {
        super(R.layout.item_ranking_expert, data);
        this.showDetail = showDetail;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    /**
     * The selected state and the label both follow getFollowStatus(), so the button's background
     * and text always change together.
     */
    private void bindFollow(BaseViewHolder holder, ItemExpertBean item) {
        TextView follow = holder.getView(R.id.tvRankingFollow);
        follow.setSelected(item.getFollowStatus());
        follow.setText(item.getFollowStatus() ? R.string.expert_follow_tip : R.string.expert_unfollow_tip);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemExpertBean item) {
        TextView rank = holder.getView(R.id.tvRankingPlace);
        // The place is the item's index in the data plus one. indexOf finds the first equal item,
        // so an item equal to an earlier one shows that one's place.
        rank.setText(String.valueOf(mData.indexOf(item) + 1));
        FrescoUtils.setImageUriString((SimpleDraweeView) holder.getView(R.id.ivRankingLogo), item.getExpertLogo());
        ((TextView) holder.getView(R.id.tvRankingName)).setText(item.getExpertName());
        RankTextUtils.INSTANCE.setRankText((TextView) holder.getView(R.id.tvRankingValue), item.getExpertDesc());
        bindFollow(holder, item);
        holder.getView(R.id.tvRankingFollow).setOnClickListener(v -> {
            // The index is looked up when the click happens, not when the row is bound, so it
            // follows later list changes. With no listener set, the click does nothing.
            if (followClickListener != null) followClickListener.onFollowClick(mData.indexOf(item));
        });
    }

    /**
     * Runs for payload updates; only the follow button is rebound, and the rest of the row keeps
     * what convert set.
     */
    @Override
    public void refreshItemView(ItemExpertBean item, List<Object> payloads, BaseViewHolder holder) {
        bindFollow(holder, item);
    }
}
