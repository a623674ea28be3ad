/*
 * Returns the last four characters of a phone number, or the whole string if it is shorter.
 */
package com.sina.lottery.base.utils

/**
 * 取电话后四位
 */
fun lastFourDigits(phoneNumber: String): String {
    val length = phoneNumber.length
    return if (length >= 4) {
        phoneNumber.substring(length - 4)
    } else {
        phoneNumber
    }
}
