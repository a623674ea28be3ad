package com.sina.lottery.gai.lotto.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.sports.R

/**
 * Picking numbers by hand, plain or dan-tuo, for 双色球 and 大乐透.
 */
@Route(path = "/lottoTool/selectNumTool")
class LottoSelectNumberActivity : LottoToolPagerActivity() {
    override fun pageTitle(): Int = R.string.lotto_select_number_title

    override fun page(isSSQ: Boolean): BaseFragment = NormalSelectNumberFragment.newInstance(isSSQ)
}
