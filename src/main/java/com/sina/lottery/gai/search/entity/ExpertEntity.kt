package com.sina.lottery.gai.search.entity

/**
 * A search result: an expert of a kind ("expert" a sports expert, "lotto" a digital-lottery one,
 * "hero" a 彩神), with how many docs it has on sale.
 */
class ExpertEntity {
    var expertId: String? = null
    var name: String? = null
    var logo: String? = null
    var tag: String? = null
    var type: String? = null
    var onlineNewsCount: Int = 0
}
