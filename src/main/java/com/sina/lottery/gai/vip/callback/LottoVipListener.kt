package com.sina.lottery.gai.vip.callback

import com.sina.lottery.gai.vip.entity.lotto.IssueNoAndWeekBean
import com.sina.lottery.gai.vip.entity.lotto.RedBlueBallsData

/**
 * des: 加载双色球数据监听
 */
interface LottoVipListener {

    //加载失败
    fun onLoadFailed()


    //加载到数据
    fun onDataLoaded(redBlueBallsData: RedBlueBallsData?,issueNo : String?,issueWeeks : List<IssueNoAndWeekBean>?)
}
