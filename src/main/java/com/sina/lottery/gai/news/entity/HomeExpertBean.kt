package com.sina.lottery.gai.news.entity

/**
 * 专家专栏: one tab a kind of expert, each with its ranked experts and their articles.
 */
data class HomeExpertBean(
    val title: String? = null,
    val data: List<HomeExpertItemBean>? = null
)
