package com.sina.lottery.match.entity

/**
 * The "result" of a ranking answer: status, one page of rows, the paging, and when the ranking
 * was last changed ("yyyy-MM-dd HH:mm:ss").
 */
class MatchRankingListResult(
    val status: Status? = null,
    val data: List<ItemMatchRankingContentEntity>? = null,
    val pagination: Pagination? = null,
    val lastModified: String? = null
) {
    class Pagination(val page: Int = 0, val pageSize: Int = 0, val totalPage: Int = 0)
}
