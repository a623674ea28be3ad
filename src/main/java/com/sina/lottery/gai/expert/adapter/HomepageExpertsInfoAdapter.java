/*
 * Binds homepage expert cells with avatar, name, level tag, football and basketball record tags,
 * and a new-document marker. A full bind sets every view. refreshItemView handles payload
 * refreshes by recomputing only the marker, which depends on the selected flag and the online news
 * count.
 */
package com.sina.lottery.gai.expert.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.common.entity.ItemExpertEntity;
import com.sina.lottery.common.entity.ZhanJiBean;
import com.sina.lottery.sports.R;

import java.util.List;

public class HomepageExpertsInfoAdapter extends BaseQuickAdapter<ItemExpertEntity, BaseViewHolder> {

    protected HomepageExpertsInfoAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemExpertEntity item) {
        View mIvNewDoc = holder.getView(R.id.new_docs);

        SimpleDraweeView mSdExpertHead = holder.getView(R.id.expert_head_icon);
        SimpleDraweeView platformIcon = holder.getView(R.id.platform_icon);
        TextView mTvName = holder.getView(R.id.expert_name);
        TextView mTvLevel = holder.getView(R.id.expert_tag);
        TextView mTvTags = holder.getView(R.id.zhanji_tag);
        TextView mTvTags2 = holder.getView(R.id.zhanji2_tag);

        if (TextUtils.isEmpty(item.getLogo())) {
            // An empty logo sets Uri.EMPTY so a recycled cell does not keep the previous expert's
            // avatar.
            mSdExpertHead.setImageURI(Uri.EMPTY);
        } else {
            Uri uri = Uri.parse(item.getLogo());
            mSdExpertHead.setImageURI(uri);
        }

        mTvName.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());

        // The tag view is made visible just before the check, so the check always passes and the
        // tag is always shown, falling back to expert_tag_default when empty.
        mTvLevel.setVisibility(View.VISIBLE);
        if (mTvLevel.getVisibility() == View.VISIBLE) {
            mTvLevel.setText(TextUtils.isEmpty(item.getTag()) ?
                    mContext.getString(R.string.expert_tag_default) : item.getTag());
        }

        ZhanJiBean zhanJiBean = item.zhanJi;

        // Without a zhanJi record the record tags are cleared like empty ones.
        if (zhanJiBean == null || TextUtils.isEmpty(zhanJiBean.getFootballZhanJiTag())) {
            // INVISIBLE rather than GONE keeps the tag's space, so the cell layout stays the same
            // whether or not a record tag exists.
            mTvTags.setVisibility(View.INVISIBLE);
            mTvTags.setText("");
        } else {
            mTvTags.setVisibility(View.VISIBLE);
            mTvTags.setText(zhanJiBean.getFootballZhanJiTag());
        }

        if (zhanJiBean == null || TextUtils.isEmpty(zhanJiBean.getBasketballZhanJiTag())) {
            mTvTags2.setVisibility(View.INVISIBLE);
            mTvTags2.setText("");
        } else {
            mTvTags2.setVisibility(View.VISIBLE);
            mTvTags2.setText(zhanJiBean.getBasketballZhanJiTag());
        }

        // 选中时隐藏新预告标记
        if(item.isSelected()) {
            mIvNewDoc.setVisibility(View.GONE);
        } else {
            if(item.getOnlineNewsCount() > 0) {
                mIvNewDoc.setVisibility(View.VISIBLE);
            } else {
                mIvNewDoc.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void refreshItemView(ItemExpertEntity item, List<Object> payloads, BaseViewHolder holder) {
        // Repeats the marker rule from convert so a selection change can redraw just the marker
        // without rebinding the whole cell.
        super.refreshItemView(item, payloads, holder);
        View mIvNewDoc = holder.getView(R.id.new_docs);

        if(item.isSelected()) {
            mIvNewDoc.setVisibility(View.GONE);
        } else {
            if(item.getOnlineNewsCount() > 0) {
                mIvNewDoc.setVisibility(View.VISIBLE);
            } else {
                mIvNewDoc.setVisibility(View.GONE);
            }
        }
    }

}
