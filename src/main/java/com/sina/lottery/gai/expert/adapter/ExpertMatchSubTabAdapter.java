/*
 * Binds match sub-tab titles into text buttons and mirrors each entity's selected flag onto the
 * view's selected state.
 */
package com.sina.lottery.gai.expert.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.gai.expert.entity.ExpertListTabEntity;
import com.sina.lottery.sports.R;

import java.util.List;

public class ExpertMatchSubTabAdapter extends BaseQuickAdapter<ExpertListTabEntity, BaseViewHolder> {

    public ExpertMatchSubTabAdapter(List<ExpertListTabEntity> data) {
        super(R.layout.item_tv_btn_style, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertListTabEntity item) {
        TextView mTvType = helper.getView(R.id.tvTitle);
        // A null or empty title shows as blank text.
        mTvType.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // Setting selected lets the layout's state-based styling mark the active tab.
        mTvType.setSelected(item.isSelected());
    }
}
