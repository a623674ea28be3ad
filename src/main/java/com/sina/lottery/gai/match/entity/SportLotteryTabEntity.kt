package com.sina.lottery.gai.match.entity

/**
 * One tab of the expert tab, as the server lists them: its type (football, basketball, zc), its
 * title, and whether it is shown ("1").
 */
class SportLotteryTabEntity(private val type: String? = null, private val title: String? = null, private val show: String? = null) {
    fun getType(): String = type ?: ""

    fun getTitle(): String = title ?: ""

    fun ifShow(): Boolean = show == "1" && !type.isNullOrEmpty()
}
