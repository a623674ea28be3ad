package com.sina.lottery.match.entity

/**
 * A sub-tab of a sport's match list (hot, jczq, sfc, followed ...): its list is read from apiUrl.
 * isIssueNoType "1" means the list goes by issue number rather than by date.
 */
class MatchTabBean(
    var tabId: String? = null,
    var title: String? = null,
    var apiUrl: String? = null,
    var isIssueNoType: String? = null
)
