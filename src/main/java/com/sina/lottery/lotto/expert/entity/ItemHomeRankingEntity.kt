package com.sina.lottery.lotto.expert.entity

/** A digital-lottery expert of a ranking: name, ranking value and docs on sale. */
class ItemHomeRankingEntity {
    var expertId: String? = null
    var name: String? = null
    var rankValue: String? = null
    var onlineNewsCount: String? = null
}
