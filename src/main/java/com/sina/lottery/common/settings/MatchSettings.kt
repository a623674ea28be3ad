/*
 * Keeps football and basketball match notification, alert and display switches as Boolean entries
 * in one preference file, and each property reads or writes PreferenceUtils on every access.
 * basketballSettings and footballSettings are in-memory objects built once, when MatchSettings is
 * first used, from the stored values of the properties they take. Setters for those properties
 * write storage first and then push the value into the matching object. The notify-all, start,
 * enter, states, red-card notify, neutral, index and rank setters only write storage.
 * isNotifyStatusEnabled and isScoreSettingEnabled answer from the cached objects, not from
 * storage.
 */
package com.sina.lottery.common.settings

import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.utils.storage.PreferenceUtils

object MatchSettings {
    /**
     * Every key here is read and written under this file name, so changing it leaves all
     * previously stored match settings unreachable and every property falls back to its default.
     */
    private const val FILE_MATCH_SETTING = "FILE_MATCH_SETTING"
    /**
     * These strings are the persisted keys: renaming one strands its stored value and the property
     * reverts to its fallback, and two constants sharing a string would make two properties share
     * one entry.
     */
    private const val KEY_NOTIFY_ALL_BASKETBALL = "KEY_NOTIFY_ALL_BASKETBALL"
    private const val KEY_NOTIFY_START_BASKETBALL = "KEY_NOTIFY_START_BASKETBALL"
    private const val KEY_NOTIFY_STATES_BASKETBALL = "KEY_NOTIFY_STATES_BASKETBALL"
    private const val KEY_NOTIFY_ONLY_COLLECT_BASKETBALL = "KEY_NOTIFY_ONLY_COLLECT_BASKETBALL"
    private const val KEY_SCORE_SOUND_BASKETBALL = "KEY_SCORE_SOUND_BASKETBALL"
    private const val KEY_SCORE_VIBRATION_BASKETBALL = "KEY_SCORE_VIBRATION_BASKETBALL"
    private const val KEY_SET_TOP_BASKETBALL = "KEY_SET_TOP_BASKETBALL"
    private const val KEY_NOTIFY_ALL_FOOTBALL = "KEY_NOTIFY_ALL_FOOTBALL"
    private const val KEY_NOTIFY_START_FOOTBALL = "KEY_NOTIFY_START_FOOTBALL"
    private const val KEY_NOTIFY_ENTER_FOOTBALL = "KEY_NOTIFY_ENTER_FOOTBALL"
    private const val KEY_NOTIFY_STATES_FOOTBALL = "KEY_NOTIFY_STATES_FOOTBALL"
    private const val KEY_NOTIFY_RED_CARD_FOOTBALL = "KEY_NOTIFY_RED_CARD_FOOTBALL"
    private const val KEY_NOTIFY_ONLY_COLLECT_FOOTBALL = "KEY_NOTIFY_ONLY_COLLECT_FOOTBALL"
    private const val KEY_SCORE_SOUND_FOOTBALL = "KEY_SCORE_SOUND_FOOTBALL"
    private const val KEY_SCORE_VIBRATION_FOOTBALL = "KEY_SCORE_VIBRATION_FOOTBALL"
    private const val KEY_RED_CARD_SOUND = "KEY_RED_CARD_SOUND"
    private const val KEY_RED_CARD_VIBRATION = "KEY_RED_CARD_VIBRATION"
    private const val KEY_SHOW_RED_CARD = "KEY_SHOW_RED_CARD"
    private const val KEY_SCORE_UI = "KEY_SCORE_UI"
    private const val KEY_RED_CARD_UI = "KEY_RED_CARD_UI"
    private const val KEY_SET_TOP_FOOTBALL = "KEY_SET_TOP_FOOTBALL"
    private const val KEY_SHOW_NEUTRAL_FOOTBALL = "KEY_SHOW_NEUTRAL_FOOTBALL"
    private const val KEY_SHOW_INDEX_FOOTBALL = "KEY_SHOW_INDEX_FOOTBALL"
    private const val KEY_SHOW_RANK_FOOTBALL = "KEY_SHOW_RANK_FOOTBALL"
    private const val KEY_YELLOW_CARD = "KEY_YELLOW_CARD"
    private const val KEY_SHOW_INDEX_BASKETBALL = "KEY_SHOW_INDEX_BASKETBALL"
    private const val KEY_SHOW_RANK_BASKETBALL = "KEY_SHOW_RANK_BASKETBALL"

    // Reads the flag from the football or the basketball settings
    fun isNotifyStatusEnabled(isFootball: Boolean): Boolean {
        // Answers from the cached footballSettings or basketballSettings, not from
        // PreferenceUtils, so it sees the values the object was built with plus whatever the
        // mirroring setters below have pushed since.
        return if (isFootball) footballSettings.isNotifyStatusEnabled() else basketballSettings.isNotifyStatusEnabled()
    }

    // Reads the flag from the football or the basketball settings
    fun isScoreSettingEnabled(isFootball: Boolean): Boolean {
        // Uses the same cached source as isNotifyStatusEnabled, so which inputs the result draws
        // on is decided inside those settings classes.
        return if (isFootball) footballSettings.isScoreSettingEnabled() else basketballSettings.isScoreSettingEnabled()
    }

    // --- Basketball Settings ---
    var basketballSettings: BasketballMatchSettings = BasketballMatchSettings(
        notifyOnlyCollectBasketball,
        scoreSoundBasketball,
        scoreVibrationBasketball,
        isBasketballSetTop
    )
    /**
     * The fallback passed to PreferenceUtils.get is the live system notification permission,
     * re-evaluated on every read, so with nothing stored this switch tracks whether the app may
     * post notifications. The setter only writes storage, because basketballSettings does not
     * carry this value.
     */
    var notifyAllBasketball: Boolean
        get() = PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_ALL_BASKETBALL, NotificationHelper.isNotificationEnabled(BaseApplication.instance)) as Boolean
        set(value) = PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_ALL_BASKETBALL, value)

    /**
     * Uses the same permission-based fallback and storage-only setter as notifyAllBasketball.
     */
    var notifyStartBasketball: Boolean
        get() = PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_START_BASKETBALL, NotificationHelper.isNotificationEnabled(BaseApplication.instance)) as Boolean
        set(value) = PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_START_BASKETBALL, value)

    /**
     * Uses the same permission-based fallback as notifyAllBasketball, and is not mirrored into
     * basketballSettings.
     */
    var notifyStatesBasketball: Boolean
        get() = PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_STATES_BASKETBALL, NotificationHelper.isNotificationEnabled(BaseApplication.instance)) as Boolean
        set(value) = PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_STATES_BASKETBALL, value)

    /**
     * This is a computed property with no backing field, so the basketballSettings initializer
     * above can call this getter during object initialization even though it is declared later.
     * The same holds for the other three values passed there.
     */
    var notifyOnlyCollectBasketball: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_ONLY_COLLECT_BASKETBALL, true) as Boolean
        }
        set(onlyCollect) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_ONLY_COLLECT_BASKETBALL, onlyCollect)
            // Keeps the cached object equal to storage; without this call basketballSettings would
            // go on reporting the value read when MatchSettings was initialized.
            basketballSettings.updateOnlyCollect(onlyCollect)
        }

    var scoreSoundBasketball: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SCORE_SOUND_BASKETBALL, true) as Boolean
        }
        set(sound) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SCORE_SOUND_BASKETBALL, sound)
            basketballSettings.updateScoreSound(sound)
        }

    var scoreVibrationBasketball: Boolean
        get() {
            // Vibration falls back to false while sound falls back to true, so with nothing stored
            // basketball scores get sound without vibration.
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SCORE_VIBRATION_BASKETBALL, false) as Boolean
        }
        set(vibration) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SCORE_VIBRATION_BASKETBALL, vibration)
            basketballSettings.updateScoreVibration(vibration)
        }


    /**
     * Mirrored into basketballSettings like the other three constructor values.
     */
    var isBasketballSetTop: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SET_TOP_BASKETBALL, true) as Boolean
        }
        set(setTop) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SET_TOP_BASKETBALL, setTop)
            basketballSettings.updateSetTop(setTop)
        }
    // --- Football Settings ---
    var footballSettings: FootballMatchSettings = FootballMatchSettings(
        notifyOnlyCollectFootball,
        scoreSoundFootball,
        scoreVibrationFootball,
        scoreUi,
        redCardSound,
        redCardVibration,
        redCardUi,
        isFootballSetTop,
        isYellowCardEnabled,
        showRedCard
    )
    /**
     * With nothing stored, the football notify switches follow
     * NotificationHelper.isNotificationEnabled at each read. This setter writes storage only, as
     * do the start, enter, states and red-card notify switches below.
     */
    var notifyAllFootball: Boolean
        get() = PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_ALL_FOOTBALL, NotificationHelper.isNotificationEnabled(BaseApplication.instance)) as Boolean
        set(value) = PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_ALL_FOOTBALL, value)

    var notifyStartFootball: Boolean
        get() = PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_START_FOOTBALL, NotificationHelper.isNotificationEnabled(BaseApplication.instance)) as Boolean
        set(value) = PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_START_FOOTBALL, value)

    var notifyEnterFootball: Boolean
        get() = PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_ENTER_FOOTBALL, NotificationHelper.isNotificationEnabled(BaseApplication.instance)) as Boolean
        set(value) = PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_ENTER_FOOTBALL, value)

    var notifyStatesFootball: Boolean
        get() = PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_STATES_FOOTBALL, NotificationHelper.isNotificationEnabled(BaseApplication.instance)) as Boolean
        set(value) = PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_STATES_FOOTBALL, value)

    var notifyRedCardFootball: Boolean
        get() = PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_RED_CARD_FOOTBALL, NotificationHelper.isNotificationEnabled(BaseApplication.instance)) as Boolean
        set(value) = PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_RED_CARD_FOOTBALL, value)

    /**
     * footballSettings above is built after basketballSettings, because object properties
     * initialize in declaration order. Its ten inputs, this one included, are computed getters
     * read at that moment.
     */
    var notifyOnlyCollectFootball: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_ONLY_COLLECT_FOOTBALL, true) as Boolean
        }
        set(onlyCollect) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_NOTIFY_ONLY_COLLECT_FOOTBALL, onlyCollect)
            // Mirrors the value into footballSettings, which isNotifyStatusEnabled(true) and
            // isScoreSettingEnabled(true) read from.
            footballSettings.updateOnlyCollect(onlyCollect)
        }

    var scoreSoundFootball: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SCORE_SOUND_FOOTBALL, true) as Boolean
        }
        set(sound) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SCORE_SOUND_FOOTBALL, sound)
            footballSettings.updateScoreSound(sound)
        }

    var scoreVibrationFootball: Boolean
        get() {
            // Falls back to false like its basketball counterpart, while the football sound switch
            // falls back to true.
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SCORE_VIBRATION_FOOTBALL, false) as Boolean
        }
        set(vibration) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SCORE_VIBRATION_FOOTBALL, vibration)
            footballSettings.updateScoreVibration(vibration)
        }


    var redCardSound: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_RED_CARD_SOUND, true) as Boolean
        }
        set(sound) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_RED_CARD_SOUND, sound)
            footballSettings.updateRedCardSound(sound)
        }

    /**
     * Red-card vibration falls back to false, matching the score vibration switches.
     */
    var redCardVibration: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_RED_CARD_VIBRATION, false) as Boolean
        }
        set(vibration) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_RED_CARD_VIBRATION, vibration)
            footballSettings.updateRedCardVibration(vibration)
        }

    var showRedCard: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_RED_CARD, true) as Boolean
        }
        set(show) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_RED_CARD, show)
            // Each mirrored setter calls its own update method, so a new constructor value needs a
            // matching call in its setter or the cached object drifts from storage.
            footballSettings.updateShowRedCard(show)
        }
    var scoreUi: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SCORE_UI, true) as Boolean
        }
        set(ui) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SCORE_UI, ui)
            footballSettings.updateScoreUi(ui)
        }

    var redCardUi: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_RED_CARD_UI, true) as Boolean
        }
        set(ui) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_RED_CARD_UI, ui)
            // Unlike the other mirrored setters, no value is passed here; footballSettings only
            // gets a refreshRedCardUi() call.
            footballSettings.refreshRedCardUi()
        }

    var isFootballSetTop: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SET_TOP_FOOTBALL, true) as Boolean
        }
        set(setTop) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SET_TOP_FOOTBALL, setTop)
            // Set-top is mirrored for both sports, and both fall back to true.
            footballSettings.updateSetTop(setTop)
        }

    /**
     * The display switches from here to showRankFootball are stored but not carried by
     * footballSettings. Neutral falls back to true, and index and rank fall back to false.
     */
    var showNeutralFootball: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_NEUTRAL_FOOTBALL, true) as Boolean
        }
        set(show) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_NEUTRAL_FOOTBALL, show)
        }

    var showIndexFootball: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_INDEX_FOOTBALL, false) as Boolean
        }
        set(show) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_INDEX_FOOTBALL, show)
        }

    var showRankFootball: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_RANK_FOOTBALL, false) as Boolean
        }
        set(show) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_RANK_FOOTBALL, show)
        }

    var isYellowCardEnabled: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_YELLOW_CARD, true) as Boolean
        }
        set(isYellowCardEnabled) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_YELLOW_CARD, isYellowCardEnabled)
            // The yellow-card value is mirrored through updateCardSetting, and it is also the
            // ninth value passed when footballSettings is built.
            footballSettings.updateCardSetting(isYellowCardEnabled)
        }
    /**
     * The basketball index and rank switches are stored only, fall back to false, and are not part
     * of basketballSettings.
     */
    var showIndexBasketball: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_INDEX_BASKETBALL, false) as Boolean
        }
        set(show) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_INDEX_BASKETBALL, show)
        }

    var showRankBasketball: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_RANK_BASKETBALL, false) as Boolean
        }
        set(show) {
            PreferenceUtils.put(BaseApplication.instance, FILE_MATCH_SETTING, KEY_SHOW_RANK_BASKETBALL, show)
        }
}
