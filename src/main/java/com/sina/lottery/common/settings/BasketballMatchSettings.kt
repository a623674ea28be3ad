package com.sina.lottery.common.settings

/**
 * The basketball alert settings held in memory (MatchSettings keeps them in step with the stored
 * values): alerts only for followed matches, score sound and vibration, followed matches on top.
 */
class BasketballMatchSettings(
    var onlyCollect: Boolean,
    var scoreSound: Boolean,
    var scoreVibration: Boolean,
    var setTop: Boolean
) {
    /** Alerts go only to followed matches. */
    fun isNotifyStatusEnabled() = onlyCollect

    /** A score change makes a sound or a vibration. */
    fun isScoreSettingEnabled() = scoreSound || scoreVibration

    fun updateOnlyCollect(onlyCollect: Boolean) {
        this.onlyCollect = onlyCollect
    }

    fun updateScoreSound(sound: Boolean) {
        scoreSound = sound
    }

    fun updateScoreVibration(vibration: Boolean) {
        scoreVibration = vibration
    }

    fun updateSetTop(setTop: Boolean) {
        this.setTop = setTop
    }
}
