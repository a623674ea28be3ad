package com.sina.lottery.match.entity

/** The "more" row under a ranking: the page shown last and how many there are. */
class ItemRankingMoreEntity(var moduleType: String? = null, var page: Int = 1, var totalPage: Int = 0)
