/*
 * Fills each club ranking row of item_team_club from a TeamClubBean as the base adapter binds it,
 * and leaves the row untouched when the holder has no data binding.
 */
package com.sina.lottery.gai.match.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.base.utils.formatCount
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemTeamClubBinding
import com.sina.lottery.gai.match.entity.TeamClubBean
import com.sina.lottery.sports.R

class ClubTeamAdapter(
    private val teamList: List<TeamClubBean>)
    : BaseSupportLoadMoreAdapter<TeamClubBean, BaseDataBindingHolder<ItemTeamClubBinding>>(R.layout.item_team_club, teamList) {

    override fun convert(holder: BaseDataBindingHolder<ItemTeamClubBinding>, item: TeamClubBean) {
        val binding = holder.dataBinding

        binding?.let {
            // Rank comes from the item's place in the list, not its ranking field, so index 0
            // shows 1.
            it.tvRank.text = (getItemPosition(item) + 1).toString()

            val logo = it.ivLogo
            // Without a logo the image is cleared
            FrescoUtils.setImageUriString(logo, item.logo)

            it.tvName.text = item.name
            it.tvPoints.text = item.points
            // Market value arrives as text, and a null value is formatted as 0.
            it.tvMarketValue.text = formatCount(item.marketValue?.toLong()?:0L)
        }
    }

}
