/*
 * Converts 0 to 9999 into Chinese numerals one digit position at a time, adding a single 零 where a
 * zero gap sits between nonzero digits. Values outside that range show a toast and are returned as
 * Arabic digits.
 */
package com.sina.lottery.base.utils

import com.blankj.utilcode.util.ToastUtils

object ChineseNumber {
    private val numbers = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    fun toChineseNumber(num: Int): String {
        if (num < 0 || num >= 10000) {
            ToastUtils.showShort("暂不支持！")
            return num.toString()
        }

        if (num == 0) return numbers[0]

        val thousand = num / 1000
        val hundred = num % 1000 / 100
        val ten = num % 100 / 10
        val one = num % 10

        val sb = StringBuilder()

        if (thousand > 0) {
            sb.append(numbers[thousand]).append("千")
            // Example: 1005 becomes 一千零五, and 1050 becomes 一千零五十; the hundred branch adds no
            // second 零 because hundred is 0.
            if (hundred == 0 && (ten > 0 || one > 0)) {
                sb.append("零")
            }
        }

        if (hundred > 0) {
            sb.append(numbers[hundred]).append("百")
            if (ten == 0 && one > 0) {
                sb.append("零")
            }
        }

        if (ten > 0) {
            // A leading ten drops its 一, so 15 becomes 十五, while 115 keeps it as 一百一十五.
            if (!(ten == 1 && thousand == 0 && hundred == 0)) {
                sb.append(numbers[ten])
            }
            sb.append("十")
        }

        if (one > 0) {
            sb.append(numbers[one])
        }

        return sb.toString().trim()
    }
}
