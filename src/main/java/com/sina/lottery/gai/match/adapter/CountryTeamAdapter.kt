/*
 * Fills each national team ranking row of item_team_country from a TeamCountryBean and shows
 * movement from positionChanged: an up or down arrow with the size of the move, or a dash when
 * there is none.
 */
package com.sina.lottery.gai.match.adapter

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemTeamCountryBinding
import com.sina.lottery.gai.match.entity.TeamCountryBean
import com.sina.lottery.sports.R

class CountryTeamAdapter(
    private val teamList: List<TeamCountryBean>)
    : BaseSupportLoadMoreAdapter<TeamCountryBean, BaseDataBindingHolder<ItemTeamCountryBinding>>(R.layout.item_team_country, teamList) {

    override fun convert(holder: BaseDataBindingHolder<ItemTeamCountryBinding>, item: TeamCountryBean) {
        val binding = holder.dataBinding

        binding?.let {
            // Unlike the club list, rank is the ranking text itself, so row order doesn't change
            // it.
            it.tvRank.text = item.ranking

            val logo = it.ivLogo
            // Without a logo the image is cleared
            FrescoUtils.setImageUriString(logo, item.logo)

            it.tvName.text = item.name
            it.tvPoints.text = item.points

            // Stays 0 when positionChanged is null or not an integer, which falls through to the
            // dash.
            var position = 0
            try {
                // Inside this let, it is the string; after it, it is the binding again.
                item.positionChanged?.let {
                    position = it.toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (position > 0) {
                it.tvPositionChanged.text = position.toString()
                it.ivArrow.isVisible = true
                it.ivArrow.setImageResource(R.drawable.icon_arrow_up)
            } else if (position < 0) {
                // A change of -3 shows 3 beside a down arrow.
                it.tvPositionChanged.text = "${Math.abs(position)}"
                it.ivArrow.isVisible = true
                it.ivArrow.setImageResource(R.drawable.icon_arrow_down)
            } else {
                it.tvPositionChanged.text = "-"
                // isInvisible hides the arrow but keeps its layout space, unlike isVisible =
                // false.
                it.ivArrow.isInvisible = true
            }
        }
    }

}
