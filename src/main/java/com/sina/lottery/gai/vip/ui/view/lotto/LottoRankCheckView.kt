/*
 * Shows a title with two mutually exclusive rank options and reports the user's pick through
 * OnRankSelectListener. setRankData stores the initial choice, wires both click handlers and
 * paints the selection. The second option can only be chosen once setVipOpen has set the VIP flag;
 * otherwise a toast is shown. After setup, clicks change only the views' isSelected state, while
 * rankFirstSelected keeps the value last passed to setRankData, and updateSelection repaints from
 * that value.
 */
package com.sina.lottery.gai.vip.ui.view.lotto

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.gai.databinding.ViewLottoTypeRankBinding
import com.sina.lottery.sports.R

class LottoRankCheckView @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    private val tag = "LottoRankCheckView"
    var binding: ViewLottoTypeRankBinding? = null
    private var vipOpen = false
    /**
     * Tells updateSelection which option to mark; it defaults to the first and is replaced only by
     * setRankData.
     */
    private var rankFirstSelected = true

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_lotto_type_rank, this, true)
    }

    /**
     * 更新选中态
     */
    fun updateSelection() {
        binding?.apply {
            if (rankFirstSelected) {
                rankFirst.isSelected = true
                rankSecond.isSelected = false
            } else {
                rankFirst.isSelected = false
                rankSecond.isSelected = true
            }
        }
    }

    /**
     * 赋值
     */
    fun setRankData(
        title: String,
        rankSelectFirst: Boolean,
        listener: OnRankSelectListener
    ) {
        rankFirstSelected = rankSelectFirst
        binding?.apply {

            tvTitle.text = title
            // The handlers capture this listener, so a later setRankData call replaces them with
            // handlers bound to the new listener.
            rankFirst.setOnClickListener {
                selectFirstOption(this, listener, it)
            }
            rankSecond.setOnClickListener {
                selectSecondOption(this, listener, it)
            }
            updateSelection()
        }
    }

    /**
     * 设置VIP开通状态
     */
    fun setVipOpen(vipOpen: Boolean) {
        this.vipOpen = vipOpen
    }

    /**
     * 选择接口回调
     */
    interface OnRankSelectListener {
        fun onSelected(isFirst: Boolean)
    }

    private fun selectFirstOption(binding: ViewLottoTypeRankBinding, listener: OnRankSelectListener, view: View) {
        // A click on an option that is already selected does nothing, so the listener fires only
        // when the choice actually changes.
        if (!view.isSelected) {
            binding.rankSecond.isSelected = false
            view.isSelected = true
            listener.onSelected(true)
        }
    }

    private fun selectSecondOption(binding: ViewLottoTypeRankBinding, listener: OnRankSelectListener, view: View) {
        // vipOpen is read at click time, so setVipOpen may be called before or after setRankData.
        if (vipOpen) {
            if (!view.isSelected) {
                binding.rankFirst.isSelected = false
                view.isSelected = true
                listener.onSelected(false)
            }
        } else {
            ToastUtils2.show(ctx, "尚未开通会员")
            Logger.log(tag, "can not click")
        }
    }
}
