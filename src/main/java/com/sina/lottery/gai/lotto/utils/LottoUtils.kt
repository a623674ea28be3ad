/*
 * Holds lotto type codes with their Chinese names, result codes and titles for unsupported types
 * and outdated versions, and helpers that build the support text and pick grid widths.
 */
package com.sina.lottery.gai.lotto.utils

object LottoUtils {
    const val lottoTypeNotInWhite = -1
    const val lottoTypeNotInWhiteTitle = "彩种暂不支持"
    const val notNewAndUpgradeCode = -2
    const val notNewAndUpgradeCodeTitle = "版本过低,请升级"
    val LOTTO_TYPE_SSQ = "101"
    val LOTTO_TYPE_CN_SSQ = "双色球"
    val LOTTO_TYPE_DLT = "201"
    val LOTTO_TYPE_CN_DLT = "大乐透"
    val LOTTO_TYPE_KL8 = "104"
    val LOTTO_TYPE_CN_KL8 = "快乐8"
    /**
     * These two arrays line up by index, so a new type must be added to both at the same position.
     */
    val LottoTypeArr = arrayOf(LOTTO_TYPE_SSQ, LOTTO_TYPE_DLT, LOTTO_TYPE_KL8)
    val lottoNameArr = arrayOf(LOTTO_TYPE_CN_SSQ, LOTTO_TYPE_CN_DLT, LOTTO_TYPE_CN_KL8)

    /**
     * 目前支持双色球\大乐透\快乐8，其他彩种正在开发中
     */
    fun currentSupportType() = "目前支持${formatSupportType()}，\n其他彩种正在开发中"

    /**
     * 彩种友好化
     */
    fun formatSupportType() = lottoNameArr.joinToString(separator = "、")

    /**
     * 根据彩种不同获取彩球每行展示的个数
     */
    fun getGridCountByLottoType(lottoType: String): Int {
        // DLT and SSQ give 7 and KL8 gives 10. Any other code, including an empty one, falls to 8.
        return when (lottoType) {
            LOTTO_TYPE_SSQ -> 7
            LOTTO_TYPE_DLT -> 7
            LOTTO_TYPE_KL8 -> 10
            else -> 8
        }
    }

}
