package com.sina.lottery.gai.lotto.handle

import com.sina.lottery.gai.lotto.entity.GameOpenInfoBean

/**
 * Told the next draw of a lottery, or that it could not be had.
 */
abstract class GameOpenInfoListener {
    abstract fun getOpenInfoSuccess(bean: GameOpenInfoBean)

    abstract fun getOpenInfoFail()
}
