/*
 * Shows, for a list of number groups, how they did in recent draws, as a LinearLayout that
 * inflates its own layout when it is built. config picks the path by group count. With 200 or more
 * groups it shows b, hides c, and waits for a click on a before requesting. With fewer it shows c
 * and requests at once. Each request goes through NumberHistoryOpenBiz. onSuccess refills the list
 * shared with historyOpenAdapter. onFail calls showError, which returns the view to the b state.
 */
package com.sina.lottery.gai.lotto.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.sina.lottery.common.entity.GroupBallRedBlueListBean
import com.sina.lottery.gai.databinding.ViewLottoNumberAnalysisBinding
import com.sina.lottery.gai.lotto.adapter.HistoryOpenAdapter
import com.sina.lottery.gai.lotto.entity.NumberHistoryOpenBean
import com.sina.lottery.gai.lotto.handle.HistoryOpenListener
import com.sina.lottery.gai.lotto.handle.NumberHistoryOpenBiz
import com.sina.lottery.sports.R

class ViewLottoNumberAnalysis @JvmOverloads constructor(context: Context,attributeSet: AttributeSet? = null,defStyleAttr: Int = 0) :
        LinearLayout(context, attributeSet, defStyleAttr) {

    val ctx = context

    /**
     * This is the same instance handed to historyOpenAdapter, so onSuccess must clear and refill
     * it in place rather than replace it.
     */
    private val historyOpenList = ArrayList<NumberHistoryOpenBean>()

    private val historyOpenAdapter: HistoryOpenAdapter = HistoryOpenAdapter(historyOpenList)

    /**
     * attachToRoot is true, so the inflated layout becomes this view's child during construction.
     */
    private val binding: ViewLottoNumberAnalysisBinding =
            DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.view_lotto_number_analysis, this, true
            )

    private fun getHistoryOpenInfo(lottoType: String, groupList: List<GroupBallRedBlueListBean>) {
        // A new NumberHistoryOpenBiz is built on every call, so each click on the 200-or-more path
        // starts a fresh request.
        val historyOpenBiz =
                NumberHistoryOpenBiz(ctx, object : HistoryOpenListener {
                    override fun onSuccess(count: String, list: List<NumberHistoryOpenBean>) {
                        binding.d.stopLoading()
                        binding.d.visibility = View.GONE
                        // This switches only when c is hidden, which happens on the click path,
                        // where c then replaces b.
                        if (binding.c.visibility != View.VISIBLE) {
                            binding.c.visibility = View.VISIBLE
                            binding.b.visibility = View.GONE
                        }
                        // count is inserted as given: "10" gives "您的号码在最近10次开奖中，中奖情况如下".
                        binding.g?.text = "您的号码在最近${count}次开奖中，中奖情况如下"
                        historyOpenList.clear()
                        historyOpenList.addAll(list)
                        historyOpenAdapter.notifyDataSetChanged()
                    }

                    override fun onFail() {
                        showError()
                    }

                })
        // d is shown and started before the request, so both callbacks have a started d to stop.
        binding.d.visibility = View.VISIBLE
        binding.d.startLoading()
        historyOpenBiz.getHistoryOpen(lottoType, groupList)
    }

    private fun initHistoryOpenRv() {
        binding.f?.layoutManager = LinearLayoutManager(ctx)
        binding.f?.adapter = historyOpenAdapter
    }

    fun config(lottoType: String, groupList: List<GroupBallRedBlueListBean>) {
        // 200 groups take the click path and 199 run at once. setOnClickListener replaces any
        // listener from an earlier config call.
        if (groupList.size >= 200) {
            binding.b.visibility = View.VISIBLE
            binding.c.visibility = View.GONE
            initHistoryOpenRv()
            binding.a.setOnClickListener {
                getHistoryOpenInfo(lottoType, groupList)
            }
        } else {
            binding.b.visibility = View.GONE
            binding.c.visibility = View.VISIBLE
            initHistoryOpenRv()
            getHistoryOpenInfo(lottoType, groupList)
        }
    }

    /**
     * This is public and also reached from onFail. It always ends with b shown and c hidden,
     * whichever path started the request.
     */
    fun showError() {
        binding.d.stopLoading()
        binding.d.visibility = View.GONE
        ToastUtils.showLong("网络异常，请稍后再试")
        binding.b.visibility = View.VISIBLE
        binding.c.visibility = View.GONE
    }
}
