package com.sina.lottery.gai.lotto.entity

/**
 * A number's omission (遗漏) over recent draws: draws since it last opened, on average between
 * openings, and at most.
 */
data class NumberAndYLBean(
    val number: String? = null,
    val curYl: String? = null,
    val avgYl: String? = null,
    val maxYl: String? = null,
)
