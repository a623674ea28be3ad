package com.sina.lottery.match.entity

/**
 * The status of a server answer: code 0 is success, msg tells why not.
 */
data class Status(val code: Int, val msg: String?)
