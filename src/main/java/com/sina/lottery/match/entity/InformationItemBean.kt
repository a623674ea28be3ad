package com.sina.lottery.match.entity

/** One note of intelligence. */
class InformationItemBean(var content: String? = null)
