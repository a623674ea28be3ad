package com.sina.lottery.gai.match

import com.sina.lottery.gai.match.entity.TeamClubBean

class MarketValueDescComparator : Comparator<TeamClubBean> {
    /**
     * 比较两个TeamClubBean的身价值。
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
        // A null value counts as 0 and sorts last. A string that is not a whole number makes
        // toInt() throw.
        val marketValue2 = o1.marketValue?.toInt() ?: 0
        // The arguments are swapped above, so this gives descending order.
        return marketValue1.compareTo(marketValue2)
    }
}
