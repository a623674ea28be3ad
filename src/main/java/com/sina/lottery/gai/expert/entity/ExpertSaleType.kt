package com.sina.lottery.gai.expert.entity

/**
 * The docs section of an expert home: one list of the game type `type`, or one list per sub-tab.
 */
class ExpertSaleType {
    var type: String = ""
    var title: String? = null
    var subTab: List<SubTab>? = null
}
