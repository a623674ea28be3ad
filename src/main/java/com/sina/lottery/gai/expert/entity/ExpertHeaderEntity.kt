package com.sina.lottery.gai.expert.entity

import com.sina.lottery.common.entity.ExpertMatchEntity
import com.sina.lottery.common.entity.FocusOpenEntity
import com.sina.lottery.common.entity.ItemExpertEntity
import com.sina.lottery.common.entity.NewsOpenEntity

/**
 * The head of an expert home: its parts in the order to show them ("focus", "match", "nav",
 * "recommendExpert") and each part's data.
 */
class ExpertHeaderEntity {
    var order: List<String>? = null
    var focus: List<FocusOpenEntity>? = null
    var match: List<ExpertMatchEntity>? = null
    var nav: List<NewsOpenEntity>? = null
    var recommendExpert: List<ItemExpertEntity>? = null
}
