/*
 * Holds a title and display text in which a null, empty or "0" count becomes a dash, and any other
 * count gets the unit appended.
 */
package com.sina.lottery.gai.expert.entity

class ZhanjiEntity() {
    var title: String? = null
    var num: String? = null

    constructor(title: String, s: String?, unit: String = "\u5355") : this() {
        this.title = title
        showZeroOrNull(s, unit)
    }

    private fun showZeroOrNull(s: String?, unit: String) {
        num = if (s.isNullOrEmpty() || s == "0") {
            "-"
        } else {
            s + unit
        }
    }
}
