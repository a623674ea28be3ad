package com.sina.lottery.gai.news.entity

/**
 * 首页资讯: the news channels shown as tabs, each listing its first onlySize stories.
 */
data class HomeNewsTabsBean(
    val title: String? = null,
    val onlySize: Int = 0,
    val data: List<NewsMenuEntity>? = null
)
