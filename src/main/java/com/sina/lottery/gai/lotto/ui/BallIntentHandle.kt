/*
 * Turns picks into single bets and opens the confirmation route through ARouter; the key constants
 * name the extras that LottoNumberAnalysisActivity reads back.
 */
package com.sina.lottery.gai.lotto.ui

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.sina.lottery.common.entity.GroupBallRedBlueListBean
import com.sina.lottery.gai.lotto.handle.BallMatrixUtils
import com.sina.lottery.gai.lotto.handle.BallsControllers
import com.sina.lottery.gai.lotto.utils.LottoUtils

/**
 * Turns the picks into single bets (the compound or dan-tuo ticket opened up, or the matrix's
 * bets) and opens the bet confirmation (/lottoTool/selectNumAnalysis) with them.
 */
object BallIntentHandle {
    const val KEY_LOTTO_TYPE = "lottoType"
    const val KEY_NUMBERS = "numbers"
    const val KEY_MULTIPLES = "multiples"
    const val KEY_ZHUI_HAO = "isZhuiHao"

    @JvmStatic
    fun tickets(type: ProtoType, isSSQ: Boolean, reds: List<String>, blues: List<String>, dans: List<String>): List<GroupBallRedBlueListBean> =
        when {
            // MATRIX asks BallMatrixUtils for the matrix's bets; every other type goes through
            // expand with the banker list as given, which is empty when the caller keeps the
            // default.
            type == ProtoType.MATRIX -> BallMatrixUtils.matrixTickets(isSSQ, reds, blues)
            else -> BallsControllers.expand(isSSQ, GroupBallRedBlueListBean(reds, blues, dans))
        }

    @JvmStatic
    fun goConfirmBet(
        type: ProtoType,
        context: Context,
        isSSQ: Boolean,
        units: String,
        multiples: String,
        reds: List<String>,
        blues: List<String>,
        isZhuiHao: Boolean,
        dans: List<String> = emptyList()
    ) {
        val tickets = tickets(type, isSSQ, reds, blues, dans)
        // No bets means nothing opens and no message is shown.
        if (tickets.isEmpty()) return
        // The lottery travels as its type code and the bets as one string from
        // BallsControllers.encode, which the confirmation screen turns back with decode.
        ARouter.getInstance().build("/lottoTool/selectNumAnalysis")
            .withString(KEY_LOTTO_TYPE, if (isSSQ) LottoUtils.LOTTO_TYPE_SSQ else LottoUtils.LOTTO_TYPE_DLT)
            .withString(KEY_NUMBERS, BallsControllers.encode(tickets))
            .withString(KEY_MULTIPLES, multiples)
            .withBoolean(KEY_ZHUI_HAO, isZhuiHao)
            .navigation(context)
    }
}
