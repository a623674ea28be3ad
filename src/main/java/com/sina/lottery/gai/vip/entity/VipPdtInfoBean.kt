package com.sina.lottery.gai.vip.entity

/**
 * One VIP product on sale: its id and type for the order, its prices, and its tag (recommendType
 * "1" recommended, "2" special offer). isSelected is the list's own state.
 */
data class VipPdtInfoBean(
    val pdtId: String? = null,
    val pdtType: String? = null,
    val sourcePrice: String? = null,
    val salePrice: String? = null,
    val recommendType: String? = null,
    var isSelected: Boolean = false,
)
