package com.sina.lottery.common.settings

/**
 * The football alert and display settings held in memory (MatchSettings keeps them in step with
 * the stored values): alerts only for followed matches, score and red-card sound, vibration and
 * pop-up, followed matches on top, yellow cards and red cards shown in the list.
 */
class FootballMatchSettings(
    var onlyCollect: Boolean,
    var scoreSound: Boolean,
    var scoreVibration: Boolean,
    var scoreUi: Boolean,
    var redCardSound: Boolean,
    var redCardVibration: Boolean,
    var redCardUi: Boolean,
    var setTop: Boolean,
    var yellowCard: Boolean,
    var showRedCard: Boolean
) {
    /** Alerts go only to followed matches. */
    fun isNotifyStatusEnabled() = onlyCollect

    /** A goal makes a sound, a vibration or a pop-up. */
    fun isScoreSettingEnabled() = scoreSound || scoreVibration || scoreUi

    fun updateOnlyCollect(onlyCollect: Boolean) {
        this.onlyCollect = onlyCollect
    }

    fun updateScoreSound(sound: Boolean) {
        scoreSound = sound
    }

    fun updateScoreVibration(vibration: Boolean) {
        scoreVibration = vibration
    }

    fun updateScoreUi(ui: Boolean) {
        scoreUi = ui
    }

    fun updateRedCardSound(sound: Boolean) {
        redCardSound = sound
    }

    fun updateRedCardVibration(vibration: Boolean) {
        redCardVibration = vibration
    }

    /** Reads the red-card pop-up setting again from the stored value. */
    fun refreshRedCardUi() {
        redCardUi = MatchSettings.redCardUi
    }

    fun updateSetTop(setTop: Boolean) {
        this.setTop = setTop
    }

    /** Yellow cards shown in the list. */
    fun updateCardSetting(yellowCard: Boolean) {
        this.yellowCard = yellowCard
    }

    fun updateShowRedCard(show: Boolean) {
        showRedCard = show
    }
}
