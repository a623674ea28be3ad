/*
 * Gathers the home page sections into one result: focus and nav entries, matches, experts, news
 * tabs, a banner ad, lottery draws and an order list. Every field is nullable and defaults to
 * null.
 */
package com.sina.lottery.gai.news.entity

import com.sina.lottery.common.entity.NewsOpenEntity

data class NewsMainResult(
    val focus: List<NewsOpenEntity>? = null,
    val nav: List<NewsOpenEntity>? = null,
    val match: HomeMatchListBean? = null,
    val expert: HomeExpertBean? = null,
    val news: HomeNewsTabsBean? = null,
    val bannerAd: HomeAdBean? = null,
    val open: HomeOpenBean? = null,
    val order: List<String>? = null,
)
