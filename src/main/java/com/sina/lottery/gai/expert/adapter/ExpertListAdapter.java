/*
 * Binds expert rows with profile, summary and follow button. Follow clicks go to a FollowListener
 * with the item's list position. The follow button's selected state and text follow isFollowed()
 * both on a full bind and on a payload refresh.
 */
package com.sina.lottery.gai.expert.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.common.entity.ItemExpertEntity;
import com.sina.lottery.common.ui.ExpertView;
import com.sina.lottery.sports.R;

import java.util.List;

public class ExpertListAdapter extends BaseQuickAdapter<ItemExpertEntity, BaseViewHolder> {
    private boolean showDetail;
    private FollowListener followListener;
    /**
     * Overwritten on every bind and refresh, so it always points at the most recently bound row's
     * button, not at a particular item.
     */
    private TextView followButton;

    public interface FollowListener {
        void onFollowClick(int position);
    }

    public ExpertListAdapter(List<ItemExpertEntity> data, boolean showDetail) {
        super(R.layout.include_expert_info, data);
        this.showDetail = showDetail;
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemExpertEntity item) {
        followButton = holder.getView(R.id.btn_expert_follow);
        TextView mTvDescribe = holder.getView(R.id.expert_summary);
        // The result of this lookup is not kept.
        holder.getView(R.id.list_header_divider);
        ExpertView expertView = holder.getView(R.id.expertView);
        if (item != null) {
            expertView.bindExpert(item, true, true, showDetail);
            if (item.isFollowed()) {
                // A followed expert gets the selected state and the expert_follow_tip text;
                // otherwise the button is unselected and shows expert_unfollow_tip.
                followButton.setSelected(true);
                followButton.setText(R.string.expert_follow_tip);
            } else {
                followButton.setSelected(false);
                followButton.setText(R.string.expert_unfollow_tip);
            }

            if (!TextUtils.isEmpty(item.getSummary())) {
                mTvDescribe.setVisibility(View.VISIBLE);
                // Summaries are capped at two lines.
                mTvDescribe.setMaxLines(2);
                mTvDescribe.setText(item.getSummary());
            } else {
                mTvDescribe.setVisibility(View.GONE);
            }
            // 关注按钮
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug("点击了", "关注按钮");
                    if (followListener != null) {
                        // The position comes from a list search at click time rather than the
                        // bind-time index. With no listener set, a click only logs.
                        followListener.onFollowClick(getItemPosition(item));
                    }
                }
            });
        }
    }

    private int getItemPosition(ItemExpertEntity item) {
        int position = -1;
        if (item != null && mData != null && !mData.isEmpty()) {
            // indexOf compares with equals and returns the first match, so with duplicate equal
            // entries every one reports the first index. An item not in the list gives -1.
            position = mData.indexOf(item);
        }
        return position;
    }

    public void setFollowListener(FollowListener listener) {
        this.followListener = listener;
    }

    @Override
    public void refreshItemView(ItemExpertEntity item, List<Object> payloads, BaseViewHolder holder) {
        super.refreshItemView(item, payloads, holder);
        followButton = holder.getView(R.id.btn_expert_follow);
        if (item.isFollowed()) {
            followButton.setSelected(true);
            followButton.setText(R.string.expert_follow_tip);
        } else {
            followButton.setSelected(false);
            followButton.setText(R.string.expert_unfollow_tip);
        }
    }
}
