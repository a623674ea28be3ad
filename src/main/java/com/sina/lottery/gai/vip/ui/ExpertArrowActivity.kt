/*
 * Loads the windvane match list for one sport, then loads the chosen match's arrows through the
 * football or basketball presenter. It shows either the experts' split or the unlock view. Control
 * runs onCreate, the list request, success, select, the presenter, onArrowInfoLoaded, then
 * showUnlock. A successful unlock runs select again for the same match, so the unlocked data
 * replaces the button. matchId is shared state: it starts from the extra and is overwritten by
 * every selection.
 */
package com.sina.lottery.gai.vip.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.entity.PdtInfo
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.databinding.ActivityExpertForecastMatchListBinding
import com.sina.lottery.gai.vip.adapter.ExpertArrowMatchAdapter
import com.sina.lottery.gai.vip.callback.BasketballArrowListener
import com.sina.lottery.gai.vip.callback.FootballArrowListener
import com.sina.lottery.gai.vip.callback.UnlockListener
import com.sina.lottery.gai.vip.entity.BasketBallArrowInfo
import com.sina.lottery.gai.vip.entity.ExpertArrowMatchBean
import com.sina.lottery.gai.vip.entity.FootballArrowInfo
import com.sina.lottery.gai.vip.presenter.BasketballArrowPresenter
import com.sina.lottery.gai.vip.presenter.FootballArrowPresenter
import com.sina.lottery.gai.vip.ui.view.ItemExpertForecastBasketBall
import com.sina.lottery.sports.R

/**
 * The windvane ("风向标") list: the matches of a sport (extra "sportsType": football or
 * basketball) that have one. The chosen match (extra "matchId", else the first) shows its
 * experts' split once unlocked, else the unlock button (free for a member with unlocks left,
 * otherwise bought).
 */
@Route(path = "/member/windvaneList")
class ExpertArrowActivity : BaseActivity(), FootballArrowListener, BasketballArrowListener, UnlockListener {
    var binding: ActivityExpertForecastMatchListBinding? = null
    private var sportsType = "football"
    private var matchId: String? = null
    private val matches = mutableListOf<ExpertArrowMatchBean>()
    /**
     * The adapter holds this same list instance, so clearing and refilling matches in place, then
     * notifying, is enough to redraw it.
     */
    private val adapter = ExpertArrowMatchAdapter(matches)

    /**
     * Any value other than "basketball", including an unknown one, takes the football presenter
     * and the football unlock view.
     */
    private fun isFootball() = sportsType != "basketball"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityExpertForecastMatchListBinding = DataBindingUtil.setContentView(this, R.layout.activity_expert_forecast_match_list)
        this.binding = binding
        binding.title.tvTitle.setText(R.string.vip_arrow_title)
        binding.title.lltLeft.setOnClickListener { finish() }
        lifecycle.addObserver(binding.unlockView)
        sportsType = intent.getStringExtra("sportsType") ?: "football"
        matchId = intent.getStringExtra("matchId")
        binding.rvMatches.layoutManager = LinearLayoutManager(this)
        binding.rvMatches.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> select(matches[position].matchId) }
        // The sport string is formatted into the list URL. The answer arrives in success or in
        // mistake.
        getNewTaskBuilder().url(String.format(ApiUrls.URL_EXPERT_ARROW_LIST, sportsType)).method(HttpMethod.GET).build().execute()
    }

    override fun success(requestCode: Int, response: String?) {
        // A status code other than 0 leaves list null, so the matches are cleared and the empty
        // text shows.
        val list = if (ParseObj.getStatus(response)?.code == 0) ParseObj.getList(response, ExpertArrowMatchBean::class.java) else null
        matches.clear()
        list?.let { matches.addAll(it) }
        adapter.notifyDataSetChanged()
        binding?.tvEmpty?.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
        // Picks the match named by matchId if the list holds it, else the first match. For
        // example, an extra "123" that is not in the list falls back to the first match. An empty
        // list passes null, and select then does nothing.
        select(matches.firstOrNull { it.matchId == matchId }?.matchId ?: matches.firstOrNull()?.matchId)
    }

    /**
     * The previous matches are not cleared here; only the empty text is shown.
     */
    override fun mistake(requestCode: Int, error: RequestError?, message: String?) {
        binding?.tvEmpty?.visibility = View.VISIBLE
    }

    private fun select(id: String?) {
        // A null id returns before the assignment, so an empty list keeps the previous matchId.
        matchId = id ?: return
        // A new presenter is built on every selection. Its result comes back through the
        // onArrowInfoLoaded overload for its type.
        if (isFootball()) FootballArrowPresenter(this, this).loadArrow(id)
        else BasketballArrowPresenter(this, this).loadArrow(id)
    }

    override fun onArrowInfoLoaded(info: FootballArrowInfo) {
        val binding = binding ?: return
        binding.basketballList.visibility = View.GONE
        binding.footballResult.visibility = if (info.unlocked) View.VISIBLE else View.GONE
        if (info.unlocked) binding.footballResult.setContent(info)
        showUnlock(info.unlocked, info.state, info.pdtInfo, info.salePrice)
    }

    override fun onArrowInfoLoaded(info: BasketBallArrowInfo) {
        val binding = binding ?: return
        binding.footballResult.visibility = View.GONE
        binding.basketballList.visibility = if (info.unlocked) View.VISIBLE else View.GONE
        // Runs even when the match is locked, so a locked match never keeps the previous match's
        // rows.
        binding.basketballList.removeAllViews()
        if (info.unlocked) info.arrows?.forEach { arrow ->
            val item = ItemExpertForecastBasketBall(this)
            // The play name and its line (handicap or total) are combined into the centre text in
            // the gold colour.
            val center: SpannableStringBuilder = item.buildGameTypeText(
                arrow.gameTypeCn ?: "", arrow.line, ContextCompat.getColor(this, R.color.vip_gold)
            )
            item.bindData(center, arrow.leftCn, arrow.rightCn, arrow.leftPro, arrow.rightPro)
            binding.basketballList.addView(item)
        }
        showUnlock(info.unlocked, info.state, info.pdtInfo, info.salePrice)
    }

    private fun showUnlock(unlocked: Boolean, state: String?, pdtInfo: PdtInfo?, salePrice: String?) {
        val binding = binding ?: return
        binding.unlockView.visibility = if (unlocked) View.GONE else View.VISIBLE
        // Bound only while locked. A missing state or price is passed as an empty string.
        if (!unlocked) binding.unlockView.bind(isFootball(), true, state ?: "", pdtInfo, salePrice ?: "", null, this)
    }

    override fun onLoadFinished() {
    }

    /**
     * An empty message shows no toast.
     */
    override fun onFailed(message: String) {
        if (message.isNotEmpty()) ToastUtils2.show(this, message)
    }

    override fun onUnlockSuccess(info: PdtInfo?) {
        // Reloads the current match, so its unlocked arrows are fetched and the unlock view hides.
        select(matchId)
    }
}
