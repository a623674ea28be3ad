package com.sina.lottery.gai.expert.entity

/** One sub-tab of a sale type: the game type whose docs it lists, and its title. */
class SubTab {
    var type: String = ""
    var title: String? = null
    var isChecked: Boolean = false
}
