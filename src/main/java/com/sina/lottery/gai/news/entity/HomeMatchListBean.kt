package com.sina.lottery.gai.news.entity

import com.sina.lottery.common.entity.MatchDetailEntity

/**
 * 热门比赛
 */
data class HomeMatchListBean(
    val title: String? = null,
    val moreTitle: String? = null,
    val moreTitleOpenRoute: String? = null,
    val data: List<MatchDetailEntity>? = null
)
