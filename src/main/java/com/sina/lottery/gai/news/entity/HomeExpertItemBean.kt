/*
 * Holds one expert block of the home page: a title and type, plus a ranked expert list and an
 * expert article list, each paired with its own more-link title.
 */
package com.sina.lottery.gai.news.entity

import com.sina.lottery.common.entity.ItemExpertBean
import com.sina.lottery.common.entity.ItemExpertDocEntity

class HomeExpertItemBean(
    val title: String?,
    val type: String?,
    val expertListRank: List<ItemExpertBean>?,//	专家推荐列表
    val expertListRankMoreTitle: String?, //	更多链接标题
    val expertNewsList: List<ItemExpertDocEntity>?, //	专家文章列表
    val expertNewsListMoreTitle: String? //	更多链接标题
)
