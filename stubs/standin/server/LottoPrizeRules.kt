/*
 * Part of the stand-in for the app's server (see StandInServer): the prize levels that the draw
 * checks of VipEndpoints give.
 */
package standin.server

import com.sina.lottery.gai.lotto.utils.LottoUtils

/**
 * Prize levels of a bet against a draw.
 *
 * 双色球 (6 reds + 1 blue): 6+1 一等, 6+0 二等, 5+1 三等 3000元, 5+0 / 4+1 四等 200元,
 * 4+0 / 3+1 五等 10元, 2+1 / 1+1 / 0+1 六等 5元.
 * 大乐透 (5 front + 2 back): 5+2 一等, 5+1 二等, 5+0 三等 10000元, 4+2 四等 3000元,
 * 4+1 五等 300元, 3+2 六等 200元, 4+0 七等 100元, 3+1 / 2+2 八等 15元, 3+0 / 1+2 / 2+1 / 0+2 九等 5元.
 * 快乐8 (选一 to 选十 of 80; 20 drawn): a fixed prize per (picked, hit), 选十中十 floating.
 * 一等 and 二等 of 双色球 and 大乐透 are floating: their money comes with the draw.
 */
object LottoPrizeRules {
    private val CN = arrayOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /** The level (1 highest) of a 双色球 bet, 0 for none. */
    @JvmStatic
    fun ssqLevel(redHits: Int, blueHits: Int): Int = when {
        redHits == 6 && blueHits == 1 -> 1
        redHits == 6 -> 2
        redHits == 5 && blueHits == 1 -> 3
        redHits == 5 || (redHits == 4 && blueHits == 1) -> 4
        redHits == 4 || (redHits == 3 && blueHits == 1) -> 5
        blueHits == 1 -> 6
        else -> 0
    }

    /** The level (1 highest) of a 大乐透 bet, 0 for none. */
    @JvmStatic
    fun dltLevel(frontHits: Int, backHits: Int): Int = when {
        frontHits == 5 && backHits == 2 -> 1
        frontHits == 5 && backHits == 1 -> 2
        frontHits == 5 -> 3
        frontHits == 4 && backHits == 2 -> 4
        frontHits == 4 && backHits == 1 -> 5
        frontHits == 3 && backHits == 2 -> 6
        frontHits == 4 -> 7
        (frontHits == 3 && backHits == 1) || (frontHits == 2 && backHits == 2) -> 8
        frontHits == 3 || (frontHits == 1 && backHits == 2) || (frontHits == 2 && backHits == 1) || backHits == 2 -> 9
        else -> 0
    }

    private val SSQ_FIXED = mapOf(3 to 300000, 4 to 20000, 5 to 1000, 6 to 500)
    private val DLT_FIXED = mapOf(3 to 1000000, 4 to 300000, 5 to 30000, 6 to 20000, 7 to 10000, 8 to 1500, 9 to 500)

    /** 快乐8: picked -> (hits -> prize in fen); -1 for the floating 选十中十. */
    private val KL8 = mapOf(
        10 to mapOf(10 to -1, 9 to 800000, 8 to 80000, 7 to 8000, 6 to 500, 5 to 300, 0 to 200),
        9 to mapOf(9 to 30000000, 8 to 200000, 7 to 20000, 6 to 2000, 5 to 500, 4 to 300, 0 to 200),
        8 to mapOf(8 to 5000000, 7 to 80000, 6 to 8800, 5 to 1000, 4 to 300, 0 to 200),
        7 to mapOf(7 to 1000000, 6 to 28800, 5 to 2800, 4 to 400, 0 to 200),
        6 to mapOf(6 to 300000, 5 to 3000, 4 to 1000, 3 to 300),
        5 to mapOf(5 to 100000, 4 to 2100, 3 to 300),
        4 to mapOf(4 to 10000, 3 to 500, 2 to 300),
        3 to mapOf(3 to 5300, 2 to 300),
        2 to mapOf(2 to 1900),
        1 to mapOf(1 to 460),
    )

    /**
     * The level of a bet of the lottery: for 快乐8 the level is the number of hits + 1 when that
     * (picked, hits) pays, else 0; for the others the level of (red/front, blue/back) hits.
     */
    @JvmStatic
    fun level(lottoType: String, picked: Int, redHits: Int, blueHits: Int): Int = when (lottoType) {
        LottoUtils.LOTTO_TYPE_SSQ -> ssqLevel(redHits, blueHits)
        LottoUtils.LOTTO_TYPE_DLT -> dltLevel(redHits, blueHits)
        LottoUtils.LOTTO_TYPE_KL8 -> if (KL8[picked]?.containsKey(redHits) == true) redHits + 1 else 0
        else -> 0
    }

    /** "三等奖", or for 快乐8 "选十中九". */
    @JvmStatic
    fun levelName(lottoType: String, picked: Int, level: Int): String =
        if (lottoType == LottoUtils.LOTTO_TYPE_KL8) "选${CN[picked]}中${if (level - 1 == 0) "零" else CN[level - 1]}"
        else "${CN[level]}等奖"

    /** The fixed prize of a level in fen, or -1 when it floats with the draw's sales. */
    @JvmStatic
    fun fixedPrizeFen(lottoType: String, picked: Int, level: Int): Int = when (lottoType) {
        LottoUtils.LOTTO_TYPE_SSQ -> SSQ_FIXED[level] ?: -1
        LottoUtils.LOTTO_TYPE_DLT -> DLT_FIXED[level] ?: -1
        LottoUtils.LOTTO_TYPE_KL8 -> KL8[picked]?.get(level - 1) ?: -1
        else -> -1
    }

    /** How many balls a bet of the lottery holds: reds/front, then blues/back (快乐8: 1-10, 0). */
    @JvmStatic
    fun ballsPerBet(lottoType: String): IntArray = when (lottoType) {
        LottoUtils.LOTTO_TYPE_SSQ -> intArrayOf(6, 1)
        LottoUtils.LOTTO_TYPE_DLT -> intArrayOf(5, 2)
        else -> intArrayOf(10, 0)
    }

    /** The highest number of each zone: 33/16, 35/12, 80. */
    @JvmStatic
    fun maxNumber(lottoType: String, isRed: Boolean): Int = when (lottoType) {
        LottoUtils.LOTTO_TYPE_SSQ -> if (isRed) 33 else 16
        LottoUtils.LOTTO_TYPE_DLT -> if (isRed) 35 else 12
        else -> if (isRed) 80 else 0
    }
}
