/*
 * Builds the normal number picker for one of two games, chosen by the "KEY_IS_SSQ" argument. The
 * red picker c and the blue picker a each report selection changes to updateUnitAndMoney. That
 * method sends the picks, including the red dan picks, to the bottom view b to count units and
 * cost. Confirming in b passes the same picks to BallIntentHandle as a normal or TUO bet.
 */
package com.sina.lottery.gai.lotto.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.sina.lottery.common.entity.GroupBallRedBlueListBean
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.databinding.FragmentNormalSelectNumberBinding
import com.sina.lottery.gai.lotto.handle.BallsControllers
import com.sina.lottery.sports.R

/**
 * 普通选号界面
 */

class NormalSelectNumberFragment : BaseFragment() {
    var binding: FragmentNormalSelectNumberBinding? = null
    private var isSSQ = true

    companion object {
        fun newInstance(
            isSSQ: Boolean,
        ): NormalSelectNumberFragment {
            val args = Bundle()
            args.putBoolean("KEY_IS_SSQ", isSSQ)

            val fragment = NormalSelectNumberFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentNormalSelectNumberBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_normal_select_number,
            null,
            false
        )
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and does nothing while the binding is null.
        binding?.d?.showOrNot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the config calls below, which depend on it. Missing arguments fall back to
        // true.
        isSSQ = arguments?.getBoolean("KEY_IS_SSQ") ?: true

        val binding = this.binding ?: return

        // The third argument is false here for both pickers, whereas the matrix screen passes
        // true.
        binding.c.config(
            isSSQ,
            true,
            false,
            object : BallsControllers.OnBallSelectedChangeListener {
                override fun onSelectedChange() {
                    updateUnitAndMoney()
                }
            })
        binding.a.config(
            isSSQ,
            false,
            false,
            object : BallsControllers.OnBallSelectedChangeListener {
                override fun onSelectedChange() {
                    updateUnitAndMoney()
                }
            })
        binding.b.config(isSSQ, false, onViewCreatedCallback(binding))
    }

    private fun updateUnitAndMoney() {
        val binding = this.binding ?: return
        val redBals = binding.c.getSelectedBalls()
        val blueBalls = binding.a.getSelectedBalls()
        // Dan picks are sent along with the red and blue ones, so the count in b sees the same
        // selection that onConfirm later submits.
        val ticketList = listOf(
            GroupBallRedBlueListBean(
                redNums = redBals,
                blueNums = blueBalls,
                danNums = binding.c.getSelectedDanBalls()
            )
        )
        binding.b.updateBallUnitAndMoney(ticketList, true)
    }

    /**
     * 选好了
     */
    private fun onViewCreatedCallback(
        binding: FragmentNormalSelectNumberBinding
    ): PopupSelectedUnitsView.OnConfirmListener {
        // The bet type is decided once, from isSearchTitan at the moment this listener is built in
        // onViewCreated. The ball lists below, by contrast, are read again each time the user
        // confirms.
        val protoT =
            if (binding.c.isSearchTitan()) ProtoType.TUO else ProtoType.NORMAL
        return object : PopupSelectedUnitsView.OnConfirmListener {
            override fun onConfirm(units: String, multiples: String, isZhuiHao: Boolean) {
                // Takes the same picks that updateUnitAndMoney sends to b, plus the units,
                // multiples and isZhuiHao values chosen in the popup.
                BallIntentHandle.goConfirmBet(
                    protoT,
                    requireContext(),
                    isSSQ,
                    units,
                    multiples,
                    binding.c.getSelectedBalls(),
                    binding.a.getSelectedBalls(),
                    isZhuiHao,
                    dans = binding.c.getSelectedDanBalls()
                )
            }
        }
    }


}
