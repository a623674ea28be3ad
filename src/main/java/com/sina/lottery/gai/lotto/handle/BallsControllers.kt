package com.sina.lottery.gai.lotto.handle

import com.sina.lottery.common.entity.GroupBallRedBlueListBean

/**
 * The ball rules of the number tools. 双色球 (SSQ): 6 of 33 reds and 1 of 16 blues a bet. 大乐透
 * (DLT): 5 of 35 front and 2 of 12 back balls a bet. A bet costs 2 yuan. A dan-tuo ticket holds
 * 1 to (pick - 1) red bankers, and bankers plus drag balls must exceed the pick.
 */
object BallsControllers {
    const val PRICE_PER_BET = 2

    /** Told whenever the picked balls of a ball board change. */
    interface OnBallSelectedChangeListener {
        fun onSelectedChange()
    }

    @JvmStatic
    fun ballCount(isSSQ: Boolean, isRed: Boolean): Int = if (isRed) (if (isSSQ) 33 else 35) else (if (isSSQ) 16 else 12)

    @JvmStatic
    fun pickCount(isSSQ: Boolean, isRed: Boolean): Int = if (isRed) (if (isSSQ) 6 else 5) else (if (isSSQ) 1 else 2)

    @JvmStatic
    fun maxDanCount(isSSQ: Boolean): Int = pickCount(isSSQ, true) - 1

    /** The numbers of a board: "01" to "33" and so on. */
    @JvmStatic
    fun numbers(isSSQ: Boolean, isRed: Boolean): List<String> =
        (1..ballCount(isSSQ, isRed)).map { String.format("%02d", it) }

    @JvmStatic
    fun combination(n: Int, k: Int): Long {
        if (k < 0 || n < k) return 0
        var r = 1L
        for (i in 1..k) r = r * (n - k + i) / i
        return r
    }

    /**
     * The bets in a ticket: C(reds, pick) × C(blues, pick) for a plain one; for a dan-tuo one
     * C(tuo, pick - dans) × C(blues, pick), or 0 while the bankers break the rules.
     */
    @JvmStatic
    fun units(isSSQ: Boolean, ticket: GroupBallRedBlueListBean): Long {
        val redPick = pickCount(isSSQ, true)
        val blues = combination(ticket.blueNums.size, pickCount(isSSQ, false))
        val dans = ticket.danNums.size
        if (dans == 0) return combination(ticket.redNums.size, redPick) * blues
        if (dans > maxDanCount(isSSQ) || dans + ticket.redNums.size <= redPick) return 0
        return combination(ticket.redNums.size, redPick - dans) * blues
    }

    /** Every single bet of a ticket, numbers sorted. */
    @JvmStatic
    fun expand(isSSQ: Boolean, ticket: GroupBallRedBlueListBean): List<GroupBallRedBlueListBean> {
        if (units(isSSQ, ticket) == 0L) return emptyList()
        val redPick = pickCount(isSSQ, true)
        val reds = combinations(ticket.redNums.sorted(), redPick - ticket.danNums.size)
            .map { (ticket.danNums + it).sorted() }
        val blues = combinations(ticket.blueNums.sorted(), pickCount(isSSQ, false))
        return reds.flatMap { r -> blues.map { b -> GroupBallRedBlueListBean(r, b) } }
    }

    @JvmStatic
    fun <T> combinations(items: List<T>, k: Int): List<List<T>> {
        if (k == 0) return listOf(emptyList())
        if (items.size < k) return emptyList()
        val out = mutableListOf<List<T>>()
        fun walk(from: Int, chosen: List<T>) {
            if (chosen.size == k) {
                out.add(chosen)
                return
            }
            for (i in from..items.size - (k - chosen.size)) walk(i + 1, chosen + items[i])
        }
        walk(0, emptyList())
        return out
    }

    /** A random single bet, numbers sorted. */
    @JvmStatic
    fun randomTicket(isSSQ: Boolean, random: java.util.Random = java.util.Random()): GroupBallRedBlueListBean {
        fun pick(isRed: Boolean) = numbers(isSSQ, isRed).shuffled(random).take(pickCount(isSSQ, isRed)).sorted()
        return GroupBallRedBlueListBean(pick(true), pick(false))
    }

    /** Bets as text: "01,02,03,04,05,06|07" joined by ";"; a dan-tuo bet starts "D:01,02/". */
    @JvmStatic
    fun encode(groupList: List<GroupBallRedBlueListBean>): String = groupList.joinToString(";") {
        val dans = if (it.danNums.isEmpty()) "" else "D:" + it.danNums.joinToString(",") + "/"
        dans + it.redNums.joinToString(",") + "|" + it.blueNums.joinToString(",")
    }

    /** The bets of an encoded text; a part that is no bet is skipped. */
    @JvmStatic
    fun decode(text: String?): List<GroupBallRedBlueListBean> = text.orEmpty().split(";").mapNotNull { bet ->
        var rest = bet.trim()
        var dans = emptyList<String>()
        if (rest.startsWith("D:") && rest.contains("/")) {
            dans = split(rest.substring(2, rest.indexOf('/')))
            rest = rest.substring(rest.indexOf('/') + 1)
        }
        val parts = rest.split("|")
        if (parts.size != 2 || parts[0].isBlank()) null else GroupBallRedBlueListBean(split(parts[0]), split(parts[1]), dans)
    }

    private fun split(s: String) = s.split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
