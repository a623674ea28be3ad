/*
 * Loads league and team rankings, either one page at a time or as a first-page pair, and reports
 * through RankingCallback. Every request carries a tag that comes back as the code in
 * requestSuccess and requestFailed. Tag 34 is a single league page and 68 a single team page,
 * while 17 and 51 are the league and team halves of a pair started by loadRankings. For a pair,
 * the flags and the two lists collect both responses, and whichever half arrives second decides
 * the single combined callback. Every load method calls resetState first, so a new load discards
 * data gathered for an earlier pair.
 */
package com.sina.lottery.match.handle

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.http.RequestHelper
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.DateUtils
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.match.config.MatchApi
import com.sina.lottery.match.entity.ItemMatchRankingContentEntity
import com.sina.lottery.match.entity.MatchRankingListResult

/**
 * Description:赛事中心--主要功能是请求球队排行和赛事排行
 */
class RankingHandler(context: Context, private val rankingCallback: RankingCallback) : CommonBiz(context) {

    /**
     * Flags for the 17/51 pair. Success and fail record how each half ended, and received records
     * that the half has answered at all. They are read only in the pair branches.
     */
    private var isSuccessLeaguesRanking = false
    private var isSuccessTeamRanking = false
    private var isFailLeaguesRanking = false
    private var isFailTeamRanking = false
    private var isReceivedLeaguesRanking = false
    private var isReceivedTeamRanking = false
    /**
     * Reformatted last-modified times of the two pair halves. Each is an empty string when the
     * server sends none and stays null unless that half succeeds.
     */
    private var leagueUpdateTimeStr: String? = null
    private var teamUpdateTimeStr: String? = null

    /***
     * 球队排行总页数
     */
    private var matchRankingTeamTotalPage = 0
    /***
     * 赛事排行总页数
     */
    private var matchRankingLeagueTotalPage = 0

    /**
     * Filled only by tag 17 responses with league rows marked "type_league", and passed as the
     * second argument of onRankingLoaded.
     */
    private val matchRankingLeagueTeamListData: MutableList<ItemMatchRankingContentEntity> = mutableListOf()
    /**
     * Filled only by tag 51 responses with team rows marked "type_team", and passed as the fourth
     * argument of onRankingLoaded.
     */
    private val matchRankingLeagueListData: MutableList<ItemMatchRankingContentEntity> = mutableListOf()

    /**
     * Kept apart from the inherited requestHelper so that loadRankings can cancel ranking requests
     * through this helper alone.
     */
    private val mRankingRequestHelper: RequestHelper

    init {
        mRankingRequestHelper = RequestHelper(this)
    }

    /***
     * 拼接联赛排行榜的url
     * @param isFootBall 是否是足球
     * @param leagueId 赛事 id
     * @param season 赛季

     * @param page 页码
     */
    private fun mRankingLeagueTUrl(isFootBall: Boolean, leagueId: String, season: String, page: Int): String {
        // Builds the league ranking URL from leagueId, season, page and a fixed 5, using either
        // the football or the basketball template.
        return if (isFootBall) {
            String.format(MatchApi.Urls.footballLeagueRanking, leagueId, season, page, 5)
        } else {
            String.format(MatchApi.Urls.basketballLeagueRanking, leagueId, season, page, 5)
        }

    }

    /***
     * 拼接球队排行榜的url
     * @param isFootBall 是否是足球
     * @param matchId 赛事 id
     * @param season 赛季

     * @param page 页码
     */
    private fun mRankingLeagueUrl(isFootBall: Boolean, matchId: String, season: String, page: Int): String {
        // Builds the team ranking URL with the same argument order as mRankingLeagueTUrl.
        return if (isFootBall) {
            String.format(MatchApi.Urls.footballTeamRanking, matchId, season, page, 5)
        } else {
            String.format(MatchApi.Urls.basketballTeamRanking, matchId, season, page, 5)
        }

    }


    /***
     * tag区分回调：34 联赛排行，68 球队排行，17/51 联赛与球队排行同时加载
     */
    private fun rankingRequest(url: String, tag: Int) {
        // A blank URL sends nothing, so no callback follows for that tag, and a pair then never
        // completes.
        if (url.isNotBlank()) {
            mRankingRequestHelper.newRequest()
                    .url(url)
                    .requestCode(tag)
                    .method(HttpMethod.GET)
                    .build()
                    .execute()
        }
    }


    /***
     * 加载指定页码的联赛排行列表
     */
    fun loadLeagueRanking(leagueId: String?, isFootBall: Boolean?, year: String?, page: Int) {
        //先重置状态
        resetState()

        // A missing id, sport or season reports onLoadError at once and sends no request.
        if (leagueId.isNullOrBlank() || isFootBall == null || year.isNullOrBlank()) {
            rankingCallback.onLoadError()
            return
        }

        val rankingUrl = mRankingLeagueTUrl(isFootBall, leagueId, year, page)
        // Unlike loadRankings, this does not cancel an earlier request.
        rankingRequest(rankingUrl, 34)

    }

    /***
     * 加载指定页码的球队排行列表
     */
    fun loadTeamRanking(teamId: String?, isFootBall: Boolean?, year: String?, page: Int) {
        //先重置状态
        resetState()

        if (teamId.isNullOrBlank() || isFootBall == null || year.isNullOrBlank()) {
            rankingCallback.onLoadError()
            return
        }

        val rankingUrl = mRankingLeagueUrl(isFootBall, teamId, year!!, page)
        rankingRequest(rankingUrl, 68)

    }

    private fun resetState() {
        isSuccessLeaguesRanking = false
        isSuccessTeamRanking = false
        isFailLeaguesRanking = false
        isFailTeamRanking = false
        isReceivedLeaguesRanking = false
        isReceivedTeamRanking = false
        matchRankingLeagueTeamListData.clear()
        matchRankingLeagueListData.clear()
        leagueUpdateTimeStr = null
        teamUpdateTimeStr = null
    }


    /***
     * 加载球队排行榜和赛事排行榜
     */
    fun loadRankings(teamId: String?, isFootBall: Boolean?, year: String?) {

        //先重置状态
        resetState()
        // An earlier pair still in flight would otherwise report into the state just reset.
        mRankingRequestHelper.cancel()

        if (teamId.isNullOrBlank() || isFootBall == null || year.isNullOrBlank()) {
            rankingCallback.onLoadError()
            return
        }


        // The URL from mRankingLeagueTUrl is the league half and goes out with tag 17. The URL
        // from mRankingLeagueUrl is the team half and goes out with tag 51. Both ask for page 1.
        val rankingTeamUrl = mRankingLeagueTUrl(isFootBall, teamId, year!!, page = 1)
        val rankingLeagueUrl = mRankingLeagueUrl(isFootBall, teamId, year, page = 1)
        rankingRequest(rankingLeagueUrl, 51)
        rankingRequest(rankingTeamUrl, 17)

    }


    override fun requestFailed(code: Int, error: RequestError?, err_msg: String?) {
        super.requestFailed(code, error, err_msg)
        // Transport failures of single-page loads go straight to their error callback. A pair half
        // records its failure and, if the other half has already answered, settles the pair.
        when (code) {
            34 -> {
                rankingCallback.onLeagueError()
            }
            68 -> {
                rankingCallback.onTeamError()
            }
            17 -> {//联赛排行请求失败
                isSuccessLeaguesRanking = false
                isFailLeaguesRanking = true
                isReceivedLeaguesRanking = true

                // The second arrival decides. If the team half succeeded, onRankingLoaded is still
                // called with only its data, and if both failed, onLoadError is called. If the
                // team half has not answered yet, its later response makes this check.
                if (isReceivedTeamRanking) {
                    if (isSuccessTeamRanking) rankingCallback.onRankingLoaded(leagueUpdateTimeStr, matchRankingLeagueTeamListData, teamUpdateTimeStr, matchRankingLeagueListData, matchRankingLeagueTotalPage, matchRankingTeamTotalPage)
                    if (isFailTeamRanking) rankingCallback.onLoadError()
                }

            }
            51 -> {//球队排行请求失败
                isSuccessTeamRanking = false
                isFailTeamRanking = true
                isReceivedTeamRanking = true

                // Mirrors the tag 17 case, with the league half as the other side.
                if (isReceivedLeaguesRanking) {
                    if (isSuccessLeaguesRanking) rankingCallback.onRankingLoaded(leagueUpdateTimeStr, matchRankingLeagueTeamListData, teamUpdateTimeStr, matchRankingLeagueListData, matchRankingLeagueTotalPage, matchRankingTeamTotalPage)
                    if (isFailLeaguesRanking) rankingCallback.onLoadError()
                }
            }

        }
    }

    override fun requestSuccess(code: Int, data: String?) {
        super.requestSuccess(code, data)
        // A null parse result or status sets responseCode to -1, which counts as a failure.
        val status = ParseObj.getResult(data, MatchRankingListResult::class.java)
        val responseCode = status?.status?.code ?: -1
        when (code) {
            34 -> {
                // Total pages are stored even when the status code is non-zero, and fall back to 0
                // when pagination is missing.
                matchRankingLeagueTotalPage = status?.pagination?.totalPage ?: 0

                //联赛排行榜赛事列表
                var leaguesRankingList = status?.data as? MutableList<ItemMatchRankingContentEntity>
                if (responseCode == 0) {
                    leaguesRankingList?.let {
                        it.forEach { rankingContentEntity ->
                            rankingContentEntity.moduleType = "type_league"
                        }
                    }
                    rankingCallback.onLeagueListLoaded(leaguesRankingList, matchRankingLeagueTotalPage)
                } else {
                    rankingCallback.onLeagueError()
                }
            }
            68 -> {
                // Handles a single team page the same way as tag 34, marking rows "type_team".
                matchRankingTeamTotalPage = status?.pagination?.totalPage ?: 0
                //联赛排行榜球队列表
                var teamRankingList = status?.data as? MutableList<ItemMatchRankingContentEntity>
                if (responseCode == 0) {
                    teamRankingList?.let {
                        it.forEach { rankingContentEntity ->
                            rankingContentEntity.moduleType = "type_team"
                        }
                    }
                    rankingCallback.onTeamListLoaded(teamRankingList, matchRankingTeamTotalPage)
                } else {
                    rankingCallback.onTeamError()
                }
            }

            17 -> {
                //联赛排行榜赛事列表
                var leaguesRankingList = status?.data as? MutableList<ItemMatchRankingContentEntity>
                isReceivedLeaguesRanking = true
                matchRankingLeagueTotalPage = status?.pagination?.totalPage ?: 0

                // Rows are added before the status check, so a half with a non-zero code still
                // leaves its rows in the list.
                if (!leaguesRankingList.isNullOrEmpty()) {
                    leaguesRankingList.forEach { it.moduleType = "type_league" }
                    matchRankingLeagueTeamListData.addAll(leaguesRankingList)
                }
                if (responseCode == 0) {
                    isSuccessLeaguesRanking = true
                    isFailLeaguesRanking = false
                    // lastModified is reformatted from "yyyy-MM-dd HH:mm:ss" to "MM月dd日 HH:mm",
                    // and a null or blank value gives an empty string.
                    leagueUpdateTimeStr = if (!status?.lastModified.isNullOrBlank())
                        DateUtils.convert(status.lastModified, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm") else ""
                    Logger.log("leagueUpdateTime", status?.lastModified.toString())
                    //等待另一个接口的调用是否成功
                    if (isReceivedTeamRanking)
                        // If the team half has already answered, whether it succeeded or not, the
                        // pair is delivered now. Otherwise the tag 51 branch delivers it later.
                        rankingCallback.onRankingLoaded(leagueUpdateTimeStr, matchRankingLeagueTeamListData, teamUpdateTimeStr, matchRankingLeagueListData, matchRankingLeagueTotalPage, matchRankingTeamTotalPage)

                } else {
                    isSuccessLeaguesRanking = false
                    isFailLeaguesRanking = true

                    // If the league code is non-zero, a team half that succeeded earlier gives
                    // onRankingLoaded, and one that also failed gives onLoadError.
                    if (isReceivedTeamRanking) {
                        if (isSuccessTeamRanking) rankingCallback.onRankingLoaded(leagueUpdateTimeStr, matchRankingLeagueTeamListData, teamUpdateTimeStr, matchRankingLeagueListData, matchRankingLeagueTotalPage, matchRankingTeamTotalPage)
                        if (isFailTeamRanking) rankingCallback.onLoadError()
                    }

                }
            }

            51 -> {
                //联赛排行榜球队列表
                var teamRankingList = status?.data as? MutableList<ItemMatchRankingContentEntity>
                // Tag 51 mirrors tag 17 for the team half, filling matchRankingLeagueListData and
                // teamUpdateTimeStr.
                matchRankingTeamTotalPage = status?.pagination?.totalPage ?: 0
                isReceivedTeamRanking = true
                if (!teamRankingList.isNullOrEmpty()) {
                    teamRankingList?.let {
                        it.forEach { rankingContentEntity ->
                            rankingContentEntity.moduleType = "type_team"
                        }
                    }
                    matchRankingLeagueListData.addAll(teamRankingList)
                }

                if (responseCode == 0) {
                    isSuccessTeamRanking = true
                    isFailTeamRanking = false
                    teamUpdateTimeStr = if (!status?.lastModified.isNullOrBlank())
                        DateUtils.convert(status.lastModified, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm") else ""
                    Logger.log("teamUpdateTime", status?.lastModified.toString())
                    //等待另一个接口的调用是否成功
                    if (isReceivedLeaguesRanking)
                        // Delivered here only when the league half answered first. Otherwise the
                        // tag 17 branch delivers it.
                        rankingCallback.onRankingLoaded(leagueUpdateTimeStr, matchRankingLeagueTeamListData, teamUpdateTimeStr, matchRankingLeagueListData, matchRankingLeagueTotalPage, matchRankingTeamTotalPage)
                } else {
                    isSuccessTeamRanking = false
                    isFailTeamRanking = true

                    if (isReceivedLeaguesRanking) {
                        if (isSuccessLeaguesRanking) rankingCallback.onRankingLoaded(leagueUpdateTimeStr, matchRankingLeagueTeamListData, teamUpdateTimeStr, matchRankingLeagueListData, matchRankingLeagueTotalPage, matchRankingTeamTotalPage)
                        if (isFailLeaguesRanking) rankingCallback.onLoadError()
                    }
                }
            }
        }
    }

}
