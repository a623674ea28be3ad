package com.sina.lottery.match.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sina.lottery.common.settings.MatchSettings
import com.sina.lottery.common.ui.FollowView
import com.sina.lottery.match.R
import com.sina.lottery.match.entity.MatchDetailBean

/**
 * The rows of a match list: number (jczq), league, time and state, the two teams and the score.
 * Ranks, the index line and (football) red and yellow cards follow the display settings; each row
 * has its follow button.
 */
class MatchListAdapter(private val isFootball: Boolean, private val showNum: Boolean, data: MutableList<MatchDetailBean>) :
    BaseQuickAdapter<MatchDetailBean, BaseViewHolder>(R.layout.item_match_list, data) {

    override fun convert(holder: BaseViewHolder, item: MatchDetailBean) {
        val showRank = if (isFootball) MatchSettings.showRankFootball else MatchSettings.showRankBasketball
        val showIndex = if (isFootball) MatchSettings.showIndexFootball else MatchSettings.showIndexBasketball
        holder.setText(R.id.tvMatchNum, item.jcNum ?: "")
            .setGone(R.id.tvMatchNum, !showNum || item.jcNum.isNullOrEmpty())
            .setText(R.id.tvMatchLeague, item.leagueName ?: "")
            .setText(R.id.tvMatchTime, item.matchTime?.let { if (it.length >= 16) it.substring(11, 16) else it } ?: "")
            .setText(R.id.tvMatchStatus, item.statusDesc ?: "")
            .setText(R.id.tvMatchHome, team(item.homeTeam, item.homeRank, showRank, item.homeRedCards, item.homeYellowCards))
            .setText(R.id.tvMatchAway, team(item.awayTeam, item.awayRank, showRank, item.awayRedCards, item.awayYellowCards))
            .setText(R.id.tvMatchScore, if (item.status == null || item.status == "0" || item.status == "3") "VS"
                else "${item.homeScore ?: 0}:${item.awayScore ?: 0}")
            .setText(R.id.tvMatchIndex, item.index ?: "")
            .setGone(R.id.tvMatchIndex, !showIndex || item.index.isNullOrEmpty())
        // A follow asks for the match's alerts while the sport's alerts are on.
        holder.getView<FollowView>(R.id.followMatch).bind(item.matchId ?: "",
            if (isFootball) MatchSettings.notifyAllFootball else MatchSettings.notifyAllBasketball)
    }

    private fun team(name: String?, rank: String?, showRank: Boolean, red: Int, yellow: Int): String {
        val sb = StringBuilder()
        if (showRank && !rank.isNullOrEmpty()) sb.append('[').append(rank).append(']')
        sb.append(name ?: "")
        if (isFootball && MatchSettings.showRedCard && red > 0) sb.append(" 红").append(red)
        if (isFootball && MatchSettings.isYellowCardEnabled && yellow > 0) sb.append(" 黄").append(yellow)
        return sb.toString()
    }
}
