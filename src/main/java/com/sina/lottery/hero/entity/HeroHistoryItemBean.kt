/*
 * Holds one history record of prize counts and amounts as nullable strings, each with a matching
 * Cn field, plus mutable title and count pairs for two lottery classes whose titles default to
 * fixed labels.
 */
package com.sina.lottery.hero.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HeroHistoryItemBean(
        val isShow: String?,
        val prize1Count: String?,
        val prize1CountCn: String?,
        val prize2Count: String?,
        val prize2CountCn: String?,
        val prize3Count: String?,
        val prize3CountCn: String?,
        val prizeAmount: String?,
        val prizeAmountCn: String?,
        val prizeTitle: String?,
        var ssqFirstClassTitle: String = "双色球一等",
        var ssqFirstClassCount: String?,
        var ssqSecondClassTitle: String = "双色球二等",
        var ssqSecondClassCount: String?,
        var dltFirstClassTitle: String = "大乐透一等",
        var dltFirstClassCount:String?,
        var dltSecondClassTitle: String = "大乐透二等",
        var dltSecondClassCount:String?
) :Parcelable{
    /** True when the server flag [isShow] is "1". */
    val isShow_2:Boolean get() {
        // The equality check is null-safe, so a null isShow gives false instead of throwing.
        return isShow == "1"
    }
}
