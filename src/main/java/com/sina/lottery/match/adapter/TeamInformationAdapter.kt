/*
 * Lists information items in a load-more list, showing each item's content next to an arrow whose
 * colour depends on the adapter's informationType, which is shared by every row.
 */
package com.sina.lottery.match.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.match.R
import com.sina.lottery.match.databinding.ItemTeamInformationBinding
import com.sina.lottery.match.entity.InformationEnum
import com.sina.lottery.match.entity.InformationItemBean

class TeamInformationAdapter(private val informationType: InformationEnum, private val informationItems: MutableList<InformationItemBean>) :
    BaseSupportLoadMoreAdapter<InformationItemBean, BaseDataBindingHolder<ItemTeamInformationBinding>>(R.layout.item_team_information, informationItems) {
    override fun convert(holder: BaseDataBindingHolder<ItemTeamInformationBinding>, item: InformationItemBean) {
        holder.dataBinding?.apply {
            tvInfoContent.text = item.content
            // The colour is chosen once per adapter, not per item: Good gives red, Middle gray and
            // Bad blue.
            when (informationType) {
                InformationEnum.Good -> {
                    ivIcArrow.setImageResource(R.drawable.arrow_red)
                }
                InformationEnum.Middle -> {
                    ivIcArrow.setImageResource(R.drawable.arrow_gray)
                }
                InformationEnum.Bad -> {
                    ivIcArrow.setImageResource(R.drawable.arrow_blue)
                }
                else -> {
                }
            }
        }
    }
}
