package com.sina.lottery.hero.entity

/** A 彩神 of the hero list: who, its ranking value or record, and how many new docs it has. */
class HeroInfoEntity {
    var heroId: String? = null
    var name: String? = null
    var logo: String? = null
    var rankValue: String? = null
    var zhanJiTag: String? = null
    var docCountInt: Int = 0
}
