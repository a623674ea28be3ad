package com.sina.lottery.gai.shop.entity

/**
 * A match packet on sale: its cover, title and order name, sale and original price (in the app's
 * coins), the product bought with it, and whether it is shown ("1").
 */
data class MatchPacketItem(
    val isShow: String? = null,
    val url: String? = null,
    val title: String? = null,
    val orderName: String? = null,
    val salePrice: String? = null,
    val sourcePrice: String? = null,
    val pdtId: String = "",
    val pdtType: String = ""
)
