package com.sina.lottery.match.entity

/** The title row of a ranking: its name and when it was last changed. */
class ItemRankingTitleEntity(var title: String? = null, var updateTime: String? = null, var moduleType: String? = null)
