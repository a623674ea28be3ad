/*
 * Returns the first run of decimal digits in a string, or an empty string.
 */
@file:JvmName("DigitsKt")

package com.sina.lottery.base.utils

/**
 * 提取字符串中的第一个数字
 */
fun extractFirstNumber(input: String): String {
    val result = Regex("\\d+").find(input)?.value
    return result ?: ""
}
