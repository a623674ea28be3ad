/*
 * Binds one ball cell. isRed picks the red or blue selector background, and isHit sets the
 * selected state and the text colour, so a hit draws in the selector's selected state with white
 * text.
 */
package com.sina.lottery.gai.lotto.utils

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemRedBlueBallIsWinBinding
import com.sina.lottery.sports.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

class RedBlueBallWithHitResultAdapter(val list: List<RedBlueBallWithHitResultBean>) :
    BaseSupportLoadMoreAdapter<RedBlueBallWithHitResultBean, BaseDataBindingHolder<ItemRedBlueBallIsWinBinding>>(R.layout.item_red_blue_ball_is_win, list) {
    override fun convert(holder: BaseDataBindingHolder<ItemRedBlueBallIsWinBinding>, item: RedBlueBallWithHitResultBean) {
        holder.dataBinding?.let {
            val textSel: Int
            // The text colour is white for a hit, otherwise pink_self for red or
            // light_blue for blue.
            if (item.isRed) {
                textSel = R.drawable.selector_bg_red_white_stroke
                it.a.textColorResource = if (item.isHit) R.color.white else R.color.pink_self
            } else {
                textSel = R.drawable.selector_bg_blue_white_stroke
                it.a.textColorResource = if (item.isHit) R.color.white else R.color.light_blue
            }
            // The background is set from the selector first, and isSelected then picks which state
            // of that selector is drawn.
            it.a.backgroundResource = textSel
            it.a.isSelected = item.isHit
            // number is shown exactly as given, with no padding or formatting.
            it.a.text = item.number
        }
    }
}
