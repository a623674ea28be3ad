package com.sina.lottery.match.entity

/**
 * 数据
 * @property _timestamp Int
 * @property curDate String current date
 * @property data List<MatchDetailBean>
 * @property dates List<String>
 * @property issueNos List<String>
 * @property curIssueNo String the current issue number
 * @property leagues List<League>
 * @property matchesCount Int
 * @property status Status
 */
data class Result(
    val _timestamp: Int,
    val curDate: String,
    val data: List<MatchDetailBean>,
    val dates: List<String>,
    val issueNos: List<String>,
    val curIssueNo: String,
    val leagues: List<League>,
    val matchesCount: Int,
    val status: Status
)
