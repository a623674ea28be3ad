/*
 * Inflates the tip layout into itself; the close button stores a flag in the "lotto_tool"
 * preferences and hides the view through showOrNot. init does not call showOrNot, so the stored
 * choice applies only once the owner calls it.
 */
package com.sina.lottery.gai.lotto.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.sina.lottery.base.utils.storage.PreferenceUtils
import com.sina.lottery.sports.R

/**
 * The picking tip over the ball boards, shown until the user closes it (remembered).
 */
class LottoSelectTipView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr) {

    init {
        View.inflate(ctx, R.layout.view_lotto_select_tip, this)
        findViewById<View>(R.id.tvTipClose)!!.setOnClickListener {
            PreferenceUtils.put(context, FILE, KEY_CLOSED, true)
            showOrNot()
        }
    }

    fun showOrNot() {
        // Nothing stored reads as false, so the tip shows until it is first closed.
        val closed = PreferenceUtils.get(context, FILE, KEY_CLOSED, false) as Boolean
        visibility = if (closed) View.GONE else View.VISIBLE
    }

    companion object {
        private const val FILE = "lotto_tool"
        private const val KEY_CLOSED = "select_tip_closed"
    }
}
