/*
 * Requests one issue's ball distribution through BallNumberBiz and redraws both grids from the
 * latest answer. State is shared across calls: issueNo and issues come from the last answer, data
 * holds it, byNumber holds the chosen order, and vipState opens or closes the rank view. load("")
 * asks for the default issue. The answer's issueNo then becomes current, so step and a VIP change
 * both work from it.
 */
package com.sina.lottery.gai.vip.ui.lotto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.databinding.FragmentNumberDistributionBinding
import com.sina.lottery.gai.vip.adapter.RedOrBlueBallPercentAdapter
import com.sina.lottery.gai.vip.biz.BallNumberBiz
import com.sina.lottery.gai.vip.callback.LottoVipListener
import com.sina.lottery.gai.vip.entity.lotto.BallNumberDistributionBean
import com.sina.lottery.gai.vip.entity.lotto.IssueNoAndWeekBean
import com.sina.lottery.gai.vip.entity.lotto.RedBlueBallsData
import com.sina.lottery.gai.vip.ui.view.lotto.LottoRankCheckView
import com.sina.lottery.sports.R

/**
 * The experts' number distribution of one lottery (双色球 "101", 大乐透 "201") for an issue: each
 * red and blue ball with the share of experts who picked it. Members see the shares (the server
 * hides them from others) and may sort the balls by share; the previous and next issue buttons
 * walk the issues the server offers.
 */
class LottoTypeNumberFragment : BaseFragment() {
    private var binding: FragmentNumberDistributionBinding? = null
    private var lottoType = "101"
    /**
     * "-1" is a starting value, so the first call with any other status counts as a change.
     */
    private var vipState = "-1"
    private var issueNo = ""
    private var issues: List<IssueNoAndWeekBean> = emptyList()
    private var data: RedBlueBallsData? = null
    private var byNumber = true
    private val reds = mutableListOf<BallNumberDistributionBean>()
    private val blues = mutableListOf<BallNumberDistributionBean>()

    companion object {
        fun newInstance(type: String): LottoTypeNumberFragment {
            val fragment = LottoTypeNumberFragment()
            fragment.arguments = Bundle().apply { putString("KEY_LOTTO_TYPE", type) }
            return fragment
        }
    }

    /** The user's lotto VIP status ("1" member); a change reloads the numbers. */
    fun updateVipState(state: String) {
        // Before the view exists, the state is only stored; onViewCreated then opens the rank view
        // from it.
        val changed = state != vipState
        vipState = state
        binding?.rankView?.setVipOpen(state == "1")
        // issueNo is "" until the first answer, so a change before then asks for the default issue
        // again.
        if (changed && binding != null) load(issueNo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_number_distribution, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to "101".
        lottoType = arguments?.getString("KEY_LOTTO_TYPE") ?: "101"
        val binding = binding ?: return
        // Both grids lay the balls out seven to a row.
        binding.rvRed.layoutManager = GridLayoutManager(requireContext(), 7)
        binding.rvBlue.layoutManager = GridLayoutManager(requireContext(), 7)
        binding.rankView.setVipOpen(vipState == "1")
        binding.rankView.setRankData(getString(R.string.lotto_vip_rank_title), true, object : LottoRankCheckView.OnRankSelectListener {
            override fun onSelected(isFirst: Boolean) {
                // isFirst means the first option, number order; the other option sorts by share.
                // show() re-sorts the stored data without a request.
                byNumber = isFirst
                show()
            }
        })
        binding.tvPrevIssue.setOnClickListener { step(1) }
        binding.tvNextIssue.setOnClickListener { step(-1) }
        load("")
    }

    /** Moves through the offered issues, newest first: +1 an older issue, -1 a newer one. */
    private fun step(delta: Int) {
        // An issueNo not in the list gives -1 from indexOfFirst, so step(1) loads index 0 and
        // step(-1) finds nothing. At either end getOrNull returns null and no request is made; for
        // example, at index 0, step(-1) looks at -1 and stops.
        val i = issues.indexOfFirst { it.issueNo == issueNo } + delta
        issues.getOrNull(i)?.issueNo?.let { load(it) }
    }

    private fun load(issue: String) {
        BallNumberBiz(requireContext(), object : LottoVipListener {
            override fun onLoadFailed() {
                binding?.tvEmpty?.visibility = View.VISIBLE
            }

            override fun onDataLoaded(redBlueBallsData: RedBlueBallsData?, issueNo: String?, issueWeeks: List<IssueNoAndWeekBean>?) {
                // The answer's issueNo becomes current rather than the requested one, so load("")
                // settles on the server's default issue.
                this@LottoTypeNumberFragment.issueNo = issueNo ?: ""
                issues = issueWeeks ?: emptyList()
                data = redBlueBallsData
                // An issue missing from the list shows an empty weekday.
                val week = issues.firstOrNull { it.issueNo == issueNo }?.week ?: ""
                binding?.tvIssue?.text = getString(R.string.lotto_vip_issue, issueNo ?: "", week)
                show()
            }
        }).requestBallNumbers(lottoType, issue)
    }

    private fun show() {
        val binding = binding ?: return
        val d = data
        // Only the red balls decide the empty text; blue balls alone do not hide it.
        binding.tvEmpty.visibility = if (d?.redBalls.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Shares that are missing or not numbers, such as "?", sort as -1 and go last. For
        // example, "12.5", "?", "30" sort as 30, 12.5, "?". sortedByDescending keeps ties in
        // number order.
        fun sorted(list: List<BallNumberDistributionBean>?) =
            if (byNumber) list.orEmpty() else list.orEmpty().sortedByDescending { it.votePct?.toFloatOrNull() ?: -1f }
        // If any red ball has isOpenNumber "1", the issue counts as drawn, and the same flag goes
        // to both adapters.
        val opened = d?.redBalls?.any { it.isOpenNumber == "1" } == true
        reds.clear()
        reds.addAll(sorted(d?.redBalls))
        blues.clear()
        blues.addAll(sorted(d?.blueBalls))
        binding.rvRed.adapter = RedOrBlueBallPercentAdapter(reds, true, opened, false)
        binding.rvBlue.adapter = RedOrBlueBallPercentAdapter(blues, false, opened, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding dropped, later answers and updateVipState skip their view updates until
        // a new view is made.
        binding = null
    }
}
