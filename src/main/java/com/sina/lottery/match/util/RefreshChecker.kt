package com.sina.lottery.match.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tells whether a sport's match lists have gone stale: they go by day, so they are stale once the
 * day has changed since they were last cleared (or since the app started).
 */
open class RefreshChecker {
    private var clearedDay = today()

    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    fun shouldClear(): Boolean = clearedDay != today()

    fun markCleared() {
        clearedDay = today()
    }
}

object FootballRefreshChecker : RefreshChecker()

object BasketballRefreshChecker : RefreshChecker()
