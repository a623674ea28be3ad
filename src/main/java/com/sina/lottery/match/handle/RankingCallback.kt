package com.sina.lottery.match.handle

import com.sina.lottery.match.entity.ItemMatchRankingContentEntity

/**
 * Answers of RankingHandler: both rankings at once (onRankingLoaded, or onLoadError when both
 * failed), or one more page of one of them.
 */
interface RankingCallback {
    fun onRankingLoaded(
        leagueUpdateTime: String?,
        leagueList: MutableList<ItemMatchRankingContentEntity>,
        teamUpdateTime: String?,
        teamList: MutableList<ItemMatchRankingContentEntity>,
        leagueTotalPage: Int,
        teamTotalPage: Int
    )

    fun onLoadError()

    fun onLeagueListLoaded(list: MutableList<ItemMatchRankingContentEntity>?, totalPage: Int)

    fun onLeagueError()

    fun onTeamListLoaded(list: MutableList<ItemMatchRankingContentEntity>?, totalPage: Int)

    fun onTeamError()
}
