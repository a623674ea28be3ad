package com.sina.lottery.gai.lotto.lotto_pic_detect.entity

/**
 * What the check of a ticket photo found: the lottery and issue read from the ticket, the draw's
 * numbers, each line with its hits, and the prizes won in all.
 */
data class PicDetectResultBean(
    val lottoType: String? = null,
    val issueNo: String? = null,
    val openRedResult: List<String>? = null,
    val openBlueResult: List<String>? = null,
    val lines: List<BallTypeAndResult>? = null,
    val prizes: List<PrizeNameUnitAndMoney>? = null,
    val totalMoney: String? = null,
)
