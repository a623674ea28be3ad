package com.sina.lottery.gai.match

import com.sina.lottery.gai.match.entity.TeamClubBean

class MarketValueSortComparator:Comparator<TeamClubBean> {
    /**
     * 比较两个TeamClubBean 的身价值。
     * 将市值字符串转换为整数，按降序排序（o2的市值在前）。
     * 逻辑：从后向前排序，身价高的排在前面。
     *
     * @param o1 第一个TeamClubBean。
     * @param o2 第二个TeamClubBean。
     * @return 负值、0或正值，表示o1和o2的排序顺序。
     */
    override fun compare(o1: TeamClubBean, o2: TeamClubBean): Int {
        // 从后向前排序，身价高的放到前面
        val marketValue1 = o2.marketValue?.toInt() ?: 0
        // Same rule as MarketValueDescComparator: null counts as 0, and a non-integer string
        // throws.
        val marketValue2 = o1.marketValue?.toInt() ?: 0
        // The swapped operands make the order descending, e.g. 120 before 30.
        return marketValue1.compareTo(marketValue2)
    }
}
