/*
 * Shows one switch for each MatchSettings flag of the sport named by the KEY_IS_FOOTBALL extra,
 * which is football when the extra is absent. Each switch reads its flag when it is built and
 * writes the flag the moment it is toggled, so there is no save step. buildRows draws the list
 * from settings() and puts a row on top that opens the system notification settings when
 * NotificationHelper asks for it. onResume draws the list again, so the switches and that row
 * match the current state after a return. startSelf is the way in.
 */
package com.sina.lottery.match.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.sina.lottery.common.settings.MatchSettings
import com.sina.lottery.common.settings.NotificationHelper
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.match.R
import kotlin.reflect.KMutableProperty0

/**
 * The alert and display settings of one sport's matches, one switch a setting (MatchSettings).
 * While the system blocks the app's notifications, a first row leads to the system's settings.
 */
class MatchSettingActivity : BaseActivity() {
    private var isFootball = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_setting)
        isFootball = intent.getBooleanExtra(KEY_IS_FOOTBALL, true)
        findViewById<TextView>(R.id.tvMatchSettingBack)!!.setOnClickListener { finish() }
        // The title joins the sport's name string and the settings title string.
        findViewById<TextView>(R.id.tvMatchSettingTitle)!!.text =
            getString(if (isFootball) R.string.football else R.string.basketball) + getString(R.string.match_setting_title)
        buildRows()
    }

    /**
     * Each label is paired with a bound property reference, so a row reads and writes its flag
     * through get and set without naming it. Football has 18 rows and basketball 9, in the order
     * shown.
     */
    private fun settings(): List<Pair<String, KMutableProperty0<Boolean>>> = if (isFootball) listOf(
        "全部比赛通知" to MatchSettings::notifyAllFootball,
        "比赛开始" to MatchSettings::notifyStartFootball,
        "进球" to MatchSettings::notifyEnterFootball,
        "比赛状态（半场、完场）" to MatchSettings::notifyStatesFootball,
        "红牌" to MatchSettings::notifyRedCardFootball,
        "只提醒关注的比赛" to MatchSettings::notifyOnlyCollectFootball,
        "进球声音" to MatchSettings::scoreSoundFootball,
        "进球震动" to MatchSettings::scoreVibrationFootball,
        "进球弹窗" to MatchSettings::scoreUi,
        "红牌声音" to MatchSettings::redCardSound,
        "红牌震动" to MatchSettings::redCardVibration,
        "红牌弹窗" to MatchSettings::redCardUi,
        "关注的比赛置顶" to MatchSettings::isFootballSetTop,
        "显示黄牌" to MatchSettings::isYellowCardEnabled,
        "显示红牌" to MatchSettings::showRedCard,
        "显示中立场" to MatchSettings::showNeutralFootball,
        "显示指数" to MatchSettings::showIndexFootball,
        "显示排名" to MatchSettings::showRankFootball
    ) else listOf(
        "全部比赛通知" to MatchSettings::notifyAllBasketball,
        "比赛开始" to MatchSettings::notifyStartBasketball,
        "比赛状态（节间、完场）" to MatchSettings::notifyStatesBasketball,
        "只提醒关注的比赛" to MatchSettings::notifyOnlyCollectBasketball,
        "得分声音" to MatchSettings::scoreSoundBasketball,
        "得分震动" to MatchSettings::scoreVibrationBasketball,
        "关注的比赛置顶" to MatchSettings::isBasketballSetTop,
        "显示指数" to MatchSettings::showIndexBasketball,
        "显示排名" to MatchSettings::showRankBasketball
    )

    private fun buildRows() {
        val container = findViewById<LinearLayout>(R.id.llMatchSettings)!!
        // Clearing first lets onResume call this again without doubling the rows.
        container.removeAllViews()
        // This is 16 dp in pixels, used on every side of every row; at a density of 2.0 it is 32
        // px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        if (NotificationHelper.shouldShowNotificationGuide(this)) {
            val guide = TextView(this)
            guide.text = "通知未开启，点击去开启"
            guide.setPadding(padding, padding, padding, padding)
            guide.setOnClickListener {
                NotificationHelper.isNotificationGuideShown = true
                NotificationHelper.openNotificationSettings(this)
            }
            container.addView(guide)
        }
        for ((label, setting) in settings()) {
            val row = Switch(this)
            row.text = label
            // The state is set before the listener is attached, so filling in the row does not
            // write the flag back.
            row.isChecked = setting.get()
            row.setPadding(padding, padding, padding, padding)
            row.setOnCheckedChangeListener { _, checked -> setting.set(checked) }
            container.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Rebuilding on return picks up flags and notification state that changed while the screen was
     * away.
     */
    override fun onResume() {
        super.onResume()
        // Back from the system's notification settings: the notify switches default to its state.
        if (findViewById<LinearLayout>(R.id.llMatchSettings)!!.childCount > 0) buildRows()
    }

    companion object {
        const val KEY_IS_FOOTBALL = "KEY_IS_FOOTBALL"

        @JvmStatic
        fun startSelf(context: Context?, isFootball: Boolean) {
            context ?: return
            val intent = Intent(context, MatchSettingActivity::class.java)
            intent.putExtra(KEY_IS_FOOTBALL, isFootball)
            // Starting an activity from a context that is not an activity needs a new task. A null
            // context starts nothing.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
