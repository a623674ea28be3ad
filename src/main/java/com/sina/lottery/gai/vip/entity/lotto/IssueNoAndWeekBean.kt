package com.sina.lottery.gai.vip.entity.lotto

/**
 * An issue that has a number distribution, with its weekday ("周二").
 */
data class IssueNoAndWeekBean(val issueNo: String? = null, val week: String? = null)
