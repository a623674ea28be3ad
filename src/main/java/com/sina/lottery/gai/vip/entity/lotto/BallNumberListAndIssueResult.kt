package com.sina.lottery.gai.vip.entity.lotto

/**
 * The answer's result of the number distribution: the data, the issue it is for, and the issues
 * that can be chosen.
 */
data class BallNumberListAndIssueResult(
    val data: RedBlueBallsData? = null,
    val issueNo: String? = null,
    val issueNoList: List<IssueNoAndWeekBean>? = null,
)
