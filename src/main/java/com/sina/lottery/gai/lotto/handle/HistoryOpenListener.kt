package com.sina.lottery.gai.lotto.handle

import com.sina.lottery.gai.lotto.entity.NumberHistoryOpenBean

/**
 * Told what the user's numbers would have won over the last count draws, or that the check
 * failed.
 */
interface HistoryOpenListener {
    fun onSuccess(count: String, list: List<NumberHistoryOpenBean>)

    fun onFail()
}
