package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.sina.lottery.common.entity.PdtInfo
import com.sina.lottery.gai.vip.callback.ArrowFailListener
import com.sina.lottery.gai.vip.callback.BasketballArrowListener
import com.sina.lottery.gai.vip.callback.FootballArrowListener
import com.sina.lottery.gai.vip.entity.BasketBallArrowInfo
import com.sina.lottery.gai.vip.entity.FootballArrowInfo
import com.sina.lottery.gai.vip.entity.VipStateBean
import com.sina.lottery.gai.vip.presenter.BasketballArrowPresenter
import com.sina.lottery.gai.vip.presenter.FootballArrowPresenter
import com.sina.lottery.sports.R

/**
 * A match's windvane ("风向标") on its expert-doc list: the experts' split once unlocked, else the
 * unlock button (a member feature; free while the member has unlocks left, otherwise bought).
 */
class MatchExpertArrowView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) :
    LinearLayout(ctx, attrs), FootballArrowListener, BasketballArrowListener {
    private val footballResult = FootballExpertArrowResultView(ctx)
    private val basketballList = LinearLayout(ctx).apply { orientation = VERTICAL }
    private val unlockView = UnlockView(ctx)
    private var football = true
    private var isExpertArrow = true
    private var vipState: VipStateBean? = null
    private var listener: ArrowFailListener? = null

    init {
        orientation = VERTICAL
        addView(footballResult)
        addView(basketballList)
        addView(unlockView)
        footballResult.visibility = View.GONE
        basketballList.visibility = View.GONE
        unlockView.visibility = View.GONE
    }

    /** sportsType "1" is football, anything else basketball (as the match page passes it). */
    fun loadArrow(sportsType: String?, matchId: String?, vipState: VipStateBean?, isExpertArrow: Boolean, listener: ArrowFailListener) {
        football = sportsType == "1"
        this.vipState = vipState
        this.isExpertArrow = isExpertArrow
        this.listener = listener
        val id = matchId ?: return listener.onFailure("no match")
        if (football) FootballArrowPresenter(context, this).loadArrow(id)
        else BasketballArrowPresenter(context, this).loadArrow(id)
    }

    override fun onArrowInfoLoaded(info: FootballArrowInfo) {
        footballResult.visibility = if (info.unlocked) View.VISIBLE else View.GONE
        if (info.unlocked) footballResult.setContent(info)
        showUnlock(info.unlocked, info.state, info.pdtInfo, info.salePrice)
    }

    override fun onArrowInfoLoaded(info: BasketBallArrowInfo) {
        basketballList.visibility = if (info.unlocked) View.VISIBLE else View.GONE
        basketballList.removeAllViews()
        if (info.unlocked) info.arrows?.forEach { arrow ->
            val item = ItemExpertForecastBasketBall(context)
            val center: SpannableStringBuilder = item.buildGameTypeText(
                arrow.gameTypeCn ?: "", arrow.line, ContextCompat.getColor(context, R.color.vip_gold)
            )
            item.bindData(center, arrow.leftCn, arrow.rightCn, arrow.leftPro, arrow.rightPro)
            basketballList.addView(item)
        }
        showUnlock(info.unlocked, info.state, info.pdtInfo, info.salePrice)
    }

    private fun showUnlock(unlocked: Boolean, state: String?, pdtInfo: PdtInfo?, salePrice: String?) {
        unlockView.visibility = if (unlocked) View.GONE else View.VISIBLE
        if (!unlocked) unlockView.bind(football, isExpertArrow, state ?: "", pdtInfo, salePrice ?: "", vipState, null)
    }

    override fun onLoadFinished() {
        listener?.onSuccess()
    }

    override fun onFailed(message: String) {
        listener?.onFailure(message)
    }
}
