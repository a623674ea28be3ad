package com.sina.lottery.common.entity

/**
 * A tab: its title, and the type of what it shows (a lottery type such as "101").
 */
data class BaseTabEntity(val title: String, val type: String)
