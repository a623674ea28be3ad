/*
 * Plugs the matrix pick fragment into the two-tab pager, which calls page once per lottery and
 * shows pageTitle as the title.
 */
package com.sina.lottery.gai.lotto.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.sports.R

/**
 * Rotation-matrix picks for 双色球 and 大乐透.
 */
@Route(path = "/lottoTool/rotationMatrixTool")
class RotationMatrixActivity : LottoToolPagerActivity() {
    override fun pageTitle(): Int = R.string.lotto_matrix_title

    override fun page(isSSQ: Boolean): BaseFragment = MatrixSelectNumberFragment.newInstance(isSSQ)
}
