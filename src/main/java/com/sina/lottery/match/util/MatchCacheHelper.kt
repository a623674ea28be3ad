package com.sina.lottery.match.util

/**
 * The last answer of each match list, by its address, so a list page built again (pager, sport
 * switch) shows it at once while it asks the server again. release() drops them all.
 */
object MatchCacheHelper {
    private val answers = HashMap<String, String>()

    fun get(url: String): String? = answers[url]

    fun put(url: String, answer: String) {
        answers[url] = answer
    }

    fun release() {
        answers.clear()
    }
}
