package com.sina.lottery.match.entity

/** The kinds of intelligence about a team: good for it, neutral, bad for it. */
enum class InformationEnum { Good, Middle, Bad }
