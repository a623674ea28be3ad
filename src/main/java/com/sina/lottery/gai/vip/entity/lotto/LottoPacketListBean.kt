package com.sina.lottery.gai.vip.entity.lotto

/**
 * The members' coupon packs on sale.
 */
data class LottoPacketListBean(val pdtInfos: List<LottoVipPdtInfo>? = null)
