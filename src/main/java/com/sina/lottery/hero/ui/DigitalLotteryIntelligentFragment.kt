/*
 * Shows a doc list that BaseRecyclerFragmentV3 loads from LOTTO_DOCS, with a horizontal ranking
 * row added above it as a header. initView builds that header, sends its taps to the expert page
 * and fires a separate GET for the ranking. success and mistake then fill or empty the row. The
 * docs list and the ranking adapter are fields, so they last as long as the fragment.
 */
package com.sina.lottery.hero.ui

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.entity.ItemExpertDocEntity
import com.sina.lottery.common.ui.recycler.BaseRecyclerFragmentV3
import com.sina.lottery.common.ui.recycler.RecyclerConfig
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.utils.frame.IntentUtil
import com.sina.lottery.hero.R
import com.sina.lottery.lotto.expert.adapter.HomeExpertRankingAdapter
import com.sina.lottery.lotto.expert.adapter.NumberDocAdapter
import com.sina.lottery.lotto.expert.entity.ItemHomeRankingEntity

/**
 * The digital-lottery AI home: a row of the top digital-lottery experts (a tap opens one) over
 * their docs (a tap opens the doc's page).
 */
class DigitalLotteryIntelligentFragment : BaseRecyclerFragmentV3<ItemExpertDocEntity>() {
    private val docs = mutableListOf<ItemExpertDocEntity>()
    private val ranking = HomeExpertRankingAdapter()

    override fun buildConfig(): RecyclerConfig<ItemExpertDocEntity> =
        RecyclerConfig(NumberDocAdapter(docs), ShopApiUrls.Expert.LOTTO_DOCS, ItemExpertDocEntity::class.java)

    override fun initView(root: View) {
        super.initView(root)
        // The cast throws unless the root of header_lotto_expert_rank is a RecyclerView.
        val header = LayoutInflater.from(root.context).inflate(R.layout.header_lotto_expert_rank, null) as RecyclerView
        header.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        header.adapter = ranking
        ranking.setOnItemClickListener { _, _, position ->
            val expert = ranking.data[position]
            IntentUtil.toExpertDetail(context, expert.expertId, expert.name)
        }
        // If viewCommonImpl or its adapter is null, no header is added.
        viewCommonImpl?.getAdapter()?.addHeaderView(header)
        getNewTaskBuilder().url(ShopApiUrls.Expert.LOTTO_RANKING).method(HttpMethod.GET).build().execute()
    }

    override fun success(requestCode: Int, response: String?) {
        // Any successful response replaces the ranking row with the parsed list, whatever its
        // requestCode.
        ranking.setList(ParseObj.getList(response, ItemHomeRankingEntity::class.java))
    }

    override fun mistake(requestCode: Int, error: RequestError?, message: String?) {
        // A failure empties the row.
        ranking.setList(emptyList())
    }

    companion object {
        @JvmStatic
        fun newInstance() = DigitalLotteryIntelligentFragment()
    }
}
