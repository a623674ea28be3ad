package com.sina.lottery.gai.news.entity

import com.sina.lottery.common.entity.OpenLotteryItem

/**
 * 开奖
 */
data class HomeOpenBean(
    val title: String? = null,
    val moreTitle: String? = null,
    val moreTitleOpenRoute: String? = null,
    val data: List<OpenLotteryItem>? = null
)
