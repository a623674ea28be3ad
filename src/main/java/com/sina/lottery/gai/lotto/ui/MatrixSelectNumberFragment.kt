/*
 * Builds the rotating-matrix number picker for one of two games, chosen by a boolean argument that
 * every later step branches on. onViewCreated reads that flag and then asks GetGameOpenInfoBiz for
 * the next issue and draw time. It also fills two explanatory texts, loads the game's matrix table
 * into the list, and wires the red picker d and the blue picker a so each change recomputes units
 * and cost in c. Confirming in c hands the current picks to BallIntentHandle with
 * ProtoType.MATRIX.
 */
package com.sina.lottery.gai.lotto.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.sina.lottery.common.entity.GroupBallRedBlueListBean
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.databinding.FragmentMatrixSelectNumberBinding
import com.sina.lottery.gai.lotto.adapter.MatrixInfoAdapter
import com.sina.lottery.gai.lotto.entity.GameOpenInfoBean
import com.sina.lottery.gai.lotto.entity.MatrixEntity
import com.sina.lottery.gai.lotto.handle.BallMatrixUtils
import com.sina.lottery.gai.lotto.handle.BallsControllers
import com.sina.lottery.gai.lotto.handle.GameOpenInfoListener
import com.sina.lottery.gai.lotto.handle.GetGameOpenInfoBiz
import com.sina.lottery.sports.R

/**
 * 旋转矩阵选号界面
 */

class MatrixSelectNumberFragment : BaseFragment() {
    companion object {

        /**
         * Stores the game flag in the arguments bundle under "KEY_IS_SSQ", so onViewCreated reads
         * it back instead of taking it through a constructor.
         */
        fun newInstance(
            isSSQ: Boolean,
        ): MatrixSelectNumberFragment {
            val args = Bundle()
            args.putBoolean("KEY_IS_SSQ", isSSQ)

            val fragment = MatrixSelectNumberFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays true until onViewCreated reads the argument, which also falls back to true when the
     * arguments are missing.
     */
    private var isSSQ = true
    var binding: FragmentMatrixSelectNumberBinding? = null

    private val space = "      "

    private fun getOpenTime() {
        // The two branches differ only in the game code sent to getGameOpenInfo: "101" when isSSQ
        // and "201" otherwise. A failed request leaves the issue and time labels unchanged.
        if (isSSQ) {
            GetGameOpenInfoBiz(
                requireContext(),
                object : GameOpenInfoListener() {
                    override fun getOpenInfoFail() {
                    }

                    override fun getOpenInfoSuccess(bean: GameOpenInfoBean) {
                        // The response comes back asynchronously, so the binding is read again
                        // here and the update is skipped while it is null.
                        val binding = this@MatrixSelectNumberFragment.binding ?: return
                        binding.h.text = bean.nextIssueNo + "期"
                        binding.k.text = "开奖时间：${bean.formatDataTime}"
                    }
                }).getGameOpenInfo("101", "")
        } else {
            GetGameOpenInfoBiz(
                requireContext(),
                object : GameOpenInfoListener() {
                    override fun getOpenInfoFail() {
                    }

                    override fun getOpenInfoSuccess(bean: GameOpenInfoBean) {
                        val binding = this@MatrixSelectNumberFragment.binding ?: return
                        binding.h.text = bean.nextIssueNo + "期"
                        binding.k.text = "开奖时间：${bean.formatDataTime}"
                    }
                }).getGameOpenInfo("201", "")
        }
    }

    /**
     * Owned by this fragment and handed to the adapter as the same instance, so initRv refills it
     * in place and then has to notify the adapter itself.
     */
    private val matrixList = mutableListOf<MatrixEntity>()
    private val adapterMatrix = MatrixInfoAdapter(matrixList)
    private fun initRv() {
        val binding = this.binding ?: return
        binding.g.layoutManager = LinearLayoutManager(requireContext())
        binding.g.adapter = adapterMatrix
        if (isSSQ) {
            matrixList.clear()
            matrixList.addAll(BallMatrixUtils.getMatrixSSQ())
        } else {
            matrixList.clear()
            matrixList.addAll(BallMatrixUtils.getMatrixDLT())
        }
        adapterMatrix.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentMatrixSelectNumberBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_matrix_select_number,
            null,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before every call below, since getOpenTime, matrixContent, initRv and the
        // config calls all branch on isSSQ.
        isSSQ = arguments?.getBoolean("KEY_IS_SSQ") ?: true

        // Runs before the binding null check, so the request is sent even without a binding; its
        // callback then does nothing.
        getOpenTime()

        val binding = this.binding ?: return

        matrixContent()

        initRv()

        // The red picker gets true as its second argument, where the blue picker a gets false.
        // Both report every selection change to updateUnitAndMoney.
        binding.d.config(
            isSSQ,
            true,
            true,
            object : BallsControllers.OnBallSelectedChangeListener {
                override fun onSelectedChange() {
                    updateUnitAndMoney()
                }
            })
        binding.a.config(
            isSSQ,
            false,
            true,
            object : BallsControllers.OnBallSelectedChangeListener {
                override fun onSelectedChange() {
                    updateUnitAndMoney()
                }
            })
        // The confirm listener captures this binding and reads the picks from d and a only when
        // the user confirms.
        binding.c.config(isSSQ, true, onViewCreatedCallback(binding))
    }

    private fun matrixContent() {
        val binding = this.binding ?: return
        if (isSSQ) {
            binding.i.text =
                space + "旋转矩阵是许多彩民朋友采用的投注方法，能实现中6保5（只要选定的号码中含有6个正确的红号，结果肯定有一注含有5个正确的红号），同时以极低的成本实现复式投注的效果。"
        } else {
            binding.i.text =
                space + "旋转矩阵是许多彩民朋友采用的投注方法，能实现中5保4（只要选定的号码中含有5个正确的红号，结果肯定有一注含有4个正确的红号），同时以极低的成本实现复式投注的效果。"
        }
        if (isSSQ) {
            // Worked figures: 15 red balls taken 6 at a time give C(15,6) = 5005 bets, 10010 yuan
            // at 2 each, against 174 matrix bets for 348 yuan. For the other game the count is
            // C(15,5) = 3003.
            binding.j.text =
                space + "旋转矩阵工具的意义就是降低成本。正常15个红球，1个蓝球，共5005注，合计10010元。而使用旋转矩阵后，15个红球，1个蓝球，仅需174注，合计348元。"
        } else {
            binding.j.text =
                space + "旋转矩阵工具的意义就是降低成本。正常15个前区号码，2个后区号码，共3003注，合计6006元。而使用旋转矩阵后，15个前区号码，2个后区号码，仅需95注，合计190元。"
        }
    }


    /**
     * Wraps the current red and blue picks into a one-ticket list and lets c work out units and
     * money. Runs on every change from either picker.
     */
    private fun updateUnitAndMoney() {
        val binding = this.binding ?: return
        val balls = binding.d.getSelectedBalls()
        val blueBalls = binding.a.getSelectedBalls()
        val ticketList = listOf(
            GroupBallRedBlueListBean(
                redNums = balls,
                blueNums = blueBalls
            )
        )
        binding.c.updateBallUnitAndMoney(ticketList, true)
    }

    /**
     * 选好了
     */
    private fun onViewCreatedCallback(binding: FragmentMatrixSelectNumberBinding): PopupSelectedUnitsView.OnConfirmListener {
        return object : PopupSelectedUnitsView.OnConfirmListener {
            override fun onConfirm(units: String, multiples: String, isZhuiHao: Boolean) {
                BallIntentHandle.goConfirmBet(
                    ProtoType.MATRIX,
                    requireContext(),
                    isSSQ,
                    units,
                    multiples,
                    binding.d.getSelectedBalls(),
                    binding.a.getSelectedBalls(),
                    isZhuiHao
                )
            }
        }
    }
}
