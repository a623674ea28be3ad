package com.sina.lottery.match.entity

/**
 * A match's intelligence: for each team the notes good and bad for it, the neutral notes, and the
 * index (odds) notes shown under them.
 */
class TotalInformationBean(
    var team1: TeamInformation? = null,
    var team2: TeamInformation? = null,
    var middle: List<InformationItemBean>? = null,
    var index: List<String>? = null
) {
    class TeamInformation(
        var teamName: String? = null,
        var good: List<InformationItemBean>? = null,
        var bad: List<InformationItemBean>? = null
    )
}
