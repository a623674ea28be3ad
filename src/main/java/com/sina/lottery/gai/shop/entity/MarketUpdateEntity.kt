package com.sina.lottery.gai.shop.entity

/**
 * The market's latest change: whether it has any offer (hasData), when it last changed
 * (updateTime, in seconds) and the title shown on the personal page's market entry (outTitle).
 */
class MarketUpdateEntity {
    var hasData: Boolean = false
    var updateTime: Long = 0
    var outTitle: String = ""
}
