/*
 * Builds an 11-character sign from the digest of the timestamp plus a fixed suffix, taking the
 * characters at prime 1-based positions 2 to 31. The digest needs at least 31 characters.
 */
package com.sina.lottery.base.utils

import com.sina.lottery.base.utils.digest.DigestUtils

fun buildSign(timeStamp: String): String {
    val md5 = DigestUtils.digest("${timeStamp}SIGN_SALT_PLACEHOLDER")
    // 质数位置（从 1 开始计），取字符时转为 0 开始的下标
    val indices = intArrayOf(2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31)
    var sign = ""
    for (num in indices) {
        val i = num - 1
        // 累加字符
        sign += md5[i]
    }
    return sign
}
