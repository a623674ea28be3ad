/*
 * Shortens counts of 10,000 and above to 万 or 亿 units, with up to eight decimals and trailing
 * zeros dropped. For example, 12500 gives "1.25 万", and smaller counts are returned unchanged.
 */
package com.sina.lottery.base.utils

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 将数转换为带有单位的字符串,例如 123456789 转换为 1.23456789 亿
 */
fun formatCount(count: Long): String {
    val df = DecimalFormat("#.########")

    return when {
        count >= 100_000_000L -> {
            df.format(count.toBigDecimal().divide(BigDecimal("100000000"))) + " 亿"
        }
        count >= 10_000L -> {
            df.format(count.toBigDecimal().divide(BigDecimal("10000"))) + " 万"
        }
        else -> count.toString()
    }
}
