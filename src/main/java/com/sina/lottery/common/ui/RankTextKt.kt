/*
 * Shows or hides a rank title and rank value pair. Both are hidden for the type "zc". For any
 * other type, or a null info, they are shown only when rank text exists.
 */
@file:JvmName("RankTextKt")

package com.sina.lottery.common.ui

import android.view.View
import android.widget.TextView
import com.sina.lottery.base.utils.rank_utils.RankTextUtils
import com.sina.lottery.common.entity.TypeInfo

private fun setRankViews(tvRankTitle: TextView, rankTitle: String?, tvRankValue: TextView, rankText: String?){
    if (rankText.isNullOrEmpty()){
        tvRankTitle.visibility = View.GONE
        tvRankValue.visibility = View.GONE
    }else{
        // An empty title leaves the title view's text and visibility unchanged, so a title hidden
        // by an earlier call stays hidden while the value is shown.
        if (!rankTitle.isNullOrEmpty()){
            tvRankTitle.text = rankTitle
            tvRankTitle.visibility = View.VISIBLE
        }
        tvRankValue.visibility = View.VISIBLE
        RankTextUtils.setRankText(tvRankValue, rankText)
    }
}

fun bindRank(info: TypeInfo?, tvRankTitle:TextView,rankTitle:String?, tvRankValue:TextView, rankText: String?){
    if (info!=null && info.type == "zc"){
        tvRankTitle.visibility = View.GONE
        tvRankValue.visibility = View.GONE
    }else{
        setRankViews(tvRankTitle,rankTitle,tvRankValue,rankText)
    }

}
