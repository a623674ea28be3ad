/*
 * Shows three selectable labels, team one, middle and team two, above a container that shows one
 * ChildInformationFragment at a time. onViewCreated needs a match id and the sport flag from the
 * arguments. It then sets up the labels and requests the data through TotalInformationHandler.
 * Success and failure both build the three children, with the bean or with null, and add them to
 * flMain with only the selected one shown. A click clears every label, selects the clicked one and
 * calls switchChild, which shows the chosen child and hides the current one.
 */
package com.sina.lottery.match.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.FragmentUtils
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.match.R
import com.sina.lottery.match.databinding.FragmentMatchInformationBinding
import com.sina.lottery.match.entity.TeamIdEnum
import com.sina.lottery.match.entity.TotalInformationBean
import com.sina.lottery.match.handle.TotalInformationHandler
import com.sina.lottery.match.handle.TotalInformationListener

class MatchInformationFragment : BaseFragment() {

    /**
     * Null until onCreateView, so calls made before the view exists are ignored.
     */
    private var binding: FragmentMatchInformationBinding? = null

    /**
     * The index in fragments of the visible child. It starts at 0, matching tvTeamOne, which
     * initView preselects.
     */
    private var selectIndex = 0

    /**
     * The order TEAM1, MIDDLE, TEAM2 matches the click indices 0, 1 and 2.
     */
    private val fragments = mutableListOf<BaseFragment>()

    private fun initListener() {
        binding?.apply {
            tvTeamOne.setOnClickListener {
                onFirstTabClick(it)
            }
            tvMiddle.setOnClickListener {
                onSecondTabClick(it)
            }
            tvTeamTwo.setOnClickListener {
                onThirdTabClick(it)
            }
        }
    }

    private fun initView() {
        binding?.apply {
            tvTeamOne.isSelected = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast is needed because inflate is called with ViewDataBinding? as its type.
        binding = DataBindingUtil.inflate<ViewDataBinding?>(
            inflater,
            R.layout.fragment_match_information, container, false
        ) as FragmentMatchInformationBinding?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getBoolean returns false for a missing key, so isFootBall is null only when the
        // arguments themselves are null.
        var matchId = arguments?.getString("KEY_MATCH_ID")
        var isFootBall = arguments?.getBoolean("KEY_IS_FOOTBALL")
        if (null == matchId || null == isFootBall) {
            return
        }
        initView()
        initListener()
        // With no context, no request is made and the container stays empty.
        context?.also {
            TotalInformationHandler(it, object : TotalInformationListener {
                override fun onSuccess(information: TotalInformationBean) {
                    addChildFragments(information)
                }

                // On failure the three children are still built, with a null bean, so the labels
                // still switch between them.
                override fun onFail() {
                    addChildFragments(null)
                }
            }).requestTeamInformation(isFootBall, matchId)
        }
    }

    private fun clearSelection() {
        binding?.apply {
            tvTeamOne.isSelected = false
            tvMiddle.isSelected = false
            tvTeamTwo.isSelected = false
        }
    }

    /**
     * Each call appends three more children. FragmentUtils.add puts all of them into flMain and
     * shows the one at selectIndex.
     */
    private fun addChildFragments(bean: TotalInformationBean?) {
        var teamOne = ChildInformationFragment.newInstance(teamIdEnum = TeamIdEnum.TEAM1, bean)
        var middle = ChildInformationFragment.newInstance(teamIdEnum = TeamIdEnum.MIDDLE, bean)
        var teamTwo = ChildInformationFragment.newInstance(teamIdEnum = TeamIdEnum.TEAM2, bean)
        fragments.add(teamOne)
        fragments.add(middle)
        fragments.add(teamTwo)
        // An exception from adding the children is printed and not rethrown.
        try {
            childFragmentManager.let {
                FragmentUtils.add(it, fragments.toMutableList<androidx.fragment.app.Fragment>(), R.id.flMain, selectIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The three click handlers differ only in the index they pass to switchChild.
     */
    private fun onFirstTabClick(v: View) {
        clearSelection()
        v.isSelected = true
        switchChild(0)
    }

    private fun onSecondTabClick(v: View) {
        clearSelection()
        v.isSelected = true
        switchChild(1)
    }

    private fun onThirdTabClick(v: View) {
        clearSelection()
        v.isSelected = true
        switchChild(2)
    }

    /**
     * Going from 0 to 2 shows fragments[2], hides fragments[0] and sets selectIndex to 2. Nothing
     * happens until the children exist.
     */
    private fun switchChild(select: Int) {
        if (fragments.isNotEmpty()) {
            FragmentUtils.showHide(
                fragments.get(select),
                fragments.get(selectIndex)
            )
            selectIndex = select
        }
    }


    /**
     * Has no effect before onCreateView.
     */
    fun setTeamNames(teamOne: String, teamTwo: String){
        binding?.let {
            it.tvTeamOne.text = teamOne
            it.tvTeamTwo.text = teamTwo
        }
    }

    companion object {

        /**
         * These keys must match the ones onViewCreated reads.
         */
        fun newInstance(isFootball: Boolean, matchId: String) = MatchInformationFragment().apply {

            val bundle = Bundle()
            bundle.putBoolean("KEY_IS_FOOTBALL", isFootball)
            bundle.putString("KEY_MATCH_ID", matchId)
            arguments = bundle
        }
    }


}
