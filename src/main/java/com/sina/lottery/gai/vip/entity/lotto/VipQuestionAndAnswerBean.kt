package com.sina.lottery.gai.vip.entity.lotto

/**
 * A question members ask, its answer, and whether the list shows the answer open.
 */
data class VipQuestionAndAnswerBean(
    val question: String? = null,
    val answer: String? = null,
    var isOpen: Boolean = false,
)
