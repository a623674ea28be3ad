package com.sina.lottery.gai.vip.entity

/**
 * The sports VIP offer from the VIP config: the products on sale and the figures the guide page
 * shows (money back, saving, the windvane arrow's price and today's free uses).
 */
data class VipConfigBean(
    val pdtInfos: List<VipPdtInfoBean>? = null,
    val returnMoney: String? = null,
    val saveMoney: String? = null,
    val arrowSalePrice: String? = null,
    val todayExpertArrowFreeBuyCount: Int = 0,
    val saveCalculatorImgUrl: String? = null,
)
