/*
 * Binds each BallTypeAndResult row. It marks b and a by whether prizeDetails has entries, then
 * fills the nested grid c with the row's red balls and then its blue balls, each carrying a hit
 * flag, through RedBlueBallWithHitResultAdapter.
 */
package com.sina.lottery.gai.lotto.utils

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemDanshiBinding
import com.sina.lottery.gai.lotto.lotto_pic_detect.entity.BallAndResultBean
import com.sina.lottery.gai.lotto.lotto_pic_detect.entity.BallTypeAndResult
import com.sina.lottery.sports.R
import kotlin.math.min

class DanShiAdapter(val lottoType: String, val list: List<BallTypeAndResult>) :
    BaseSupportLoadMoreAdapter<BallTypeAndResult, BaseDataBindingHolder<ItemDanshiBinding>>(R.layout.item_danshi, list) {
    override fun convert(holder: BaseDataBindingHolder<ItemDanshiBinding>, item: BallTypeAndResult) {
        holder.dataBinding?.let { itemBinding->
            if(item.prizeDetails.isNullOrEmpty()){
                // INVISIBLE rather than GONE, so b keeps its space and rows with and without
                // prizes line up.
                itemBinding.b.visibility = View.INVISIBLE
                itemBinding.a.isSelected = false
            }else{
                itemBinding.b.visibility = View.VISIBLE
                itemBinding.a.isSelected = true
            }
            setRv(itemBinding.c, item.redBalls, item.blueBalls)
        }
    }

    /**
     * 设置一注内容球
     */
    private fun setRv(
        rv: RecyclerView,
        redBalls: List<BallAndResultBean>?,
        blueBalls: List<BallAndResultBean>?
    ) {
        // Reds go in before blues, so the grid lists reds first. A result of "1" counts as a hit,
        // and any other value, null included, counts as a miss.
        val list = mutableListOf<RedBlueBallWithHitResultBean>()
        redBalls?.forEach {
            list.add(RedBlueBallWithHitResultBean(it.ball, true, TextUtils.equals("1", it.result)))
        }
        blueBalls?.forEach {
            list.add(RedBlueBallWithHitResultBean(it.ball, false, TextUtils.equals("1", it.result)))
        }
        val spanCount = LottoUtils.getGridCountByLottoType(lottoType)
        // The span is the lotto's row width capped by the ball count, and at least 1. DLT with 3
        // balls gives 3, with 7 balls gives 7, and an empty list gives 1, because
        // GridLayoutManager rejects a span below 1.
        rv.layoutManager = GridLayoutManager(context, min(spanCount, list.size).coerceAtLeast(1))
        rv.adapter = RedBlueBallWithHitResultAdapter(list)
    }
}
