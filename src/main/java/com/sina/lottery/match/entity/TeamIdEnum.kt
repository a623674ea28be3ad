package com.sina.lottery.match.entity

/** The pages of a match's intelligence: the home team's, the neutral notes, the away team's. */
enum class TeamIdEnum { TEAM1, MIDDLE, TEAM2 }
