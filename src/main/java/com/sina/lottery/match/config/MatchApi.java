/*
 * Keeps the match centre's request addresses as public static strings, each prefixed with
 * ApiUrls.HOST. The static block fills them when Urls is first used, and calling build again
 * rebuilds every address from the current HOST. Addresses that contain %s carry slots for their
 * parameters in the order written.
 */
package com.sina.lottery.match.config;

import com.sina.lottery.common.api.ApiUrls;

/**
 * Addresses of the match centre on the app's server, built from ApiUrls.HOST.
 */
public class MatchApi {
    public static class Urls {
        public static String matchTabs;
        public static String matchTabsCached;
        public static String intelligentTabs;
        public static String matchDetail;
        public static String followMatch;
        public static String followState;
        public static String teamInformation;
        public static String footballLeagueRanking;
        public static String basketballLeagueRanking;
        public static String footballTeamRanking;
        public static String basketballTeamRanking;

        static {
            build();
        }

        public static void build() {
            // HOST is read on each call, so addresses built earlier do not follow a later HOST
            // change until build runs again.
            String host = ApiUrls.HOST;
            // MatchTabHandler.requestMatchTabs(cached) is called with the sport (cached = isFootball).
            matchTabs = host + "/match/tabs?sport=basketball";
            matchTabsCached = host + "/match/tabs?sport=football";
            intelligentTabs = host + "/match/intelligentTabs";
            matchDetail = host + "/match/detail?matchId=%s&sport=%s";
            followMatch = host + "/match/follow";
            followState = host + "/match/followState?matchId=%s";
            teamInformation = host + "/match/information?type=%s&matchId=%s";
            // Four slots in order: leagueId, season, page, pageSize; the team rankings below take
            // matchId in place of leagueId.
            footballLeagueRanking = host + "/match/ranking/league?sport=football&leagueId=%s&season=%s&page=%s&pageSize=%s";
            basketballLeagueRanking = host + "/match/ranking/league?sport=basketball&leagueId=%s&season=%s&page=%s&pageSize=%s";
            footballTeamRanking = host + "/match/ranking/team?sport=football&matchId=%s&season=%s&page=%s&pageSize=%s";
            basketballTeamRanking = host + "/match/ranking/team?sport=basketball&matchId=%s&season=%s&page=%s&pageSize=%s";
        }
    }
}
