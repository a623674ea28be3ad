/*
 * Builds one intelligence page by hand. It reads a team selector and the match's intelligence,
 * passed as JSON in the arguments, and appends titled sections and lists to a LinearLayout. TEAM1
 * and TEAM2 show that team's good notes, then its bad notes. MIDDLE shows the neutral notes, then
 * the index list without a title. An empty-state text is appended when no intelligence was passed.
 */
package com.sina.lottery.match.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.match.R
import com.sina.lottery.match.adapter.IndexAdapter
import com.sina.lottery.match.adapter.TeamInformationAdapter
import com.sina.lottery.match.entity.InformationEnum
import com.sina.lottery.match.entity.InformationItemBean
import com.sina.lottery.match.entity.TeamIdEnum
import com.sina.lottery.match.entity.TotalInformationBean

/**
 * One page of a match's intelligence: a team's good and bad notes (TEAM1, TEAM2), or the neutral
 * notes and the index notes (MIDDLE), each under a title with its count.
 */
class ChildInformationFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_child_information, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no llInformation, the page stays blank.
        val container = view.findViewById<LinearLayout>(R.id.llInformation) ?: return
        // A missing team argument falls back to TEAM1. The stored value is an enum name, and
        // valueOf throws on any other string.
        val teamIdEnum = arguments?.getString(KEY_TEAM)?.let { TeamIdEnum.valueOf(it) } ?: TeamIdEnum.TEAM1
        // There is no bean when newInstance was given null.
        val bean = arguments?.getString(KEY_BEAN)?.let { Gson().fromJson(it, TotalInformationBean::class.java) }
        when (teamIdEnum) {
            TeamIdEnum.TEAM1, TeamIdEnum.TEAM2 -> {
                val team = if (teamIdEnum == TeamIdEnum.TEAM1) bean?.team1 else bean?.team2
                addSection(container, InformationEnum.Good, team?.good)
                addSection(container, InformationEnum.Bad, team?.bad)
            }
            TeamIdEnum.MIDDLE -> {
                addSection(container, InformationEnum.Middle, bean?.middle)
                val index = bean?.index
                // Index notes get no title and are added only when at least one exists.
                if (!index.isNullOrEmpty()) container.addView(list(IndexAdapter(index.toMutableList())))
            }
        }
        if (bean == null) {
            // With no intelligence, the titles above still show with count 0, and this text goes
            // below them.
            container.addView(TextView(context).apply { setText(R.string.match_information_empty) })
        }
    }

    /**
     * The title is always added and shows the count, 0 for null. The list is added only when there
     * are items: 3 good notes give "Good" with 3 and a three-row list.
     */
    private fun addSection(container: LinearLayout, type: InformationEnum, items: List<InformationItemBean>?) {
        val title = InformationListTitleView(requireContext())
        title.updateTitle(type, items?.size ?: 0)
        container.addView(title)
        if (!items.isNullOrEmpty()) container.addView(list(TeamInformationAdapter(type, items.toMutableList())))
    }

    private fun list(adapter: RecyclerView.Adapter<*>) = RecyclerView(requireContext()).apply {
        layoutManager = LinearLayoutManager(context)
        // Turning off nested scrolling stops the list from scrolling on its own inside the page.
        isNestedScrollingEnabled = false
        this.adapter = adapter
    }

    companion object {
        private const val KEY_TEAM = "KEY_TEAM"
        private const val KEY_BEAN = "KEY_INFORMATION"

        /**
         * The bean travels as JSON in the arguments, so a recreated fragment rebuilds the same
         * page.
         */
        fun newInstance(teamIdEnum: TeamIdEnum, bean: TotalInformationBean?) = ChildInformationFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TEAM, teamIdEnum.name)
                if (bean != null) putString(KEY_BEAN, Gson().toJson(bean))
            }
        }
    }
}
