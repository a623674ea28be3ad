/*
 * Binds one MatchItem per row of a match list: the base adapter takes the row layout from
 * getLayoutId and calls bindView per position, which finds the row's views, hands the forecast to
 * bindForecast and then fills league, date, time, teams and scores. bindForecast shows the
 * forecast text plus one bracketed odds line, filled with values only for the euro game type. The
 * match status chooses between a VS marker with hidden scores and a colon with visible scores, and
 * the forecast result picks a red or black marker. A tap on the data area opens the match detail
 * for the bound item.
 */
package com.sina.lottery.gai.profit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.lottery.base.adapter.BaseListAdapter;
import com.sina.lottery.base.adapter.ViewFinder;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.gai.profit.entity.Forecast;
import com.sina.lottery.gai.profit.entity.MatchItem;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.List;

public class ProfitMatchAdapter extends BaseListAdapter<MatchItem> {

    private Context context;

    public ProfitMatchAdapter(Context c, List<MatchItem> data) {
        super(c, data);
        context = c;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_profit_2to1_match;
    }

    /**
     * Shows the forecast text and an odds line. With no forecast, both views are cleared.
     */
    private void bindForecast(MatchItem matchItem, TextView mTvProfitDetailMatchForecast, TextView mTvProfitDetailMatchDesc) {
        if (matchItem.getForecast() != null) {
            Forecast forecast = matchItem.getForecast();
            final String forecastCn = forecast.getForecastCn();

            mTvProfitDetailMatchForecast.setText(TextUtils.isEmpty(forecastCn) ? "" : forecastCn);

            String o1_name = "";
            String o2_name = "";
            String o3_name = "";
            // Only euro fills the three names, in O1, O2, O3 order; any other game type keeps them
            // empty and the line is still printed, holding only the label and spaces inside the
            // brackets.
            switch (forecast.getGameType()) {
                case "euro":
                    o1_name = forecast.getO1();
                    o2_name = forecast.getO2();
                    o3_name = forecast.getO3();
                    break;
            }

            // The line is an opening bracket, the label, the three names split by spaces and a
            // closing bracket; odds 2.32, 3.3 and 2.28 give (欧赔参考：2.32 3.3 2.28). A null name is
            // appended as the text null.
            final StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("(").append("欧赔参考：").append(o1_name).append(" ").append(o2_name).append(" ").append(o3_name).append(")");
            mTvProfitDetailMatchDesc.setText(stringBuffer);
        } else {
            mTvProfitDetailMatchForecast.setText("");
            mTvProfitDetailMatchDesc.setText("");
        }

    }

    @Override
    protected void bindView(View itemView, final int position) {
        TextView mTvProfitDetailMatchForecast = ViewFinder.find(itemView, R.id.tv_profit_detail_match_forecast);//预测结果
        TextView mTvProfitDetailMatchDesc = ViewFinder.find(itemView, R.id.tv_profit_detail_match_desc);//欧赔参考：2.32 3.3 2.28

        LinearLayout mLlProfitDetailMatchToData = ViewFinder.find(itemView, R.id.ll_profit_detail_to_data);

        TextView mTvProfitDetailLeagueType = ViewFinder.find(itemView, R.id.tv_league_type);//西甲
        TextView mTvProfitDetailMatchDate = ViewFinder.find(itemView, R.id.match_date);//05-17
        TextView mTvProfitDetailMatchTime = ViewFinder.find(itemView, R.id.tvMatchTime);//01:45
        ImageView mIvProfitDetailLeftFlag = ViewFinder.find(itemView, R.id.iv_team_left_flag);//主队图标
        TextView mTvProfitDetailTeamLeft = ViewFinder.find(itemView, R.id.team_name_left);//主队名
        TextView mTvProfitDetailLeftScore = ViewFinder.find(itemView, R.id.tv_left_score);//比分 1
        TextView mTvProfitDetailMatchHotId = ViewFinder.find(itemView, R.id.tv_match_status_tip);
        TextView mTvProfitDetailMatchStatus = ViewFinder.find(itemView, R.id.match_status);
        TextView mTvProfitDetailRightScore = ViewFinder.find(itemView, R.id.tv_right_score);//2

        TextView mTvProfitDetailTeamRight = ViewFinder.find(itemView, R.id.team_name_right);//客队名
        ImageView mIvProfitDetailRightFlag = ViewFinder.find(itemView, R.id.iv_team_right_flag);//客队图标


        ImageView mIvProfitDetailMatchResult = ViewFinder.find(itemView, R.id.iv_item_profit_result);//猜中红色标

        final MatchItem item = getItem(position);

        if (item != null) {

            // Forecast text and odds line are filled first; the result marker below reads the same
            // forecast again.
            bindForecast(item, mTvProfitDetailMatchForecast, mTvProfitDetailMatchDesc);

            mTvProfitDetailLeagueType.setText(TextUtils.isEmpty(item.getLeague()) ? "" : item.getLeague());
            // The same date-time value is shown twice, once as month-day and once as hour-minute,
            // for example 05-17 and 01:45.
            mTvProfitDetailMatchDate.setText(DateUtils.formatDate(item.getMatchDate(), "yyyy-MM-dd HH:mm:ss", "MM-dd"));
            mTvProfitDetailMatchTime.setText(DateUtils.formatDate(item.getMatchDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

            mIvProfitDetailLeftFlag.setImageResource(R.drawable.mymatch_icon_hometeam);
            mIvProfitDetailRightFlag.setImageResource(R.drawable.mymatch_icon_guestteam);

            mTvProfitDetailTeamLeft.setText(TextUtils.isEmpty(item.getTeam1()) ? "" : item.getTeam1());
            mTvProfitDetailTeamRight.setText(TextUtils.isEmpty(item.getTeam2()) ? "" : item.getTeam2());

            // Scores are written before the status check, which then only decides whether they are
            // visible.
            mTvProfitDetailLeftScore.setText(TextUtils.isEmpty(item.getScore1()) ? "" : item.getScore1());
            mTvProfitDetailRightScore.setText(TextUtils.isEmpty(item.getScore2()) ? "" : item.getScore2());


            // A null status is shown like a match that has not started.
            if (item.getStatus() != null) {
                // UNSTARTED shows VS and hides both scores; PLAYING and FINISHED show a colon and
                // both scores. INVISIBLE keeps the score slots' space so the team names do not
                // move.
                switch (item.getStatus()) {
                    case UNSTARTED:
                        //未开赛
                        mTvProfitDetailMatchHotId.setText("VS");

                        mTvProfitDetailLeftScore.setVisibility(View.INVISIBLE);
                        mTvProfitDetailRightScore.setVisibility(View.INVISIBLE);
                        break;
                    case PLAYING:
                        //进行中
                        mTvProfitDetailMatchHotId.setText(" : ");

                        mTvProfitDetailLeftScore.setVisibility(View.VISIBLE);
                        mTvProfitDetailRightScore.setVisibility(View.VISIBLE);

                        break;
                    case FINISHED:
                        //已结束
                        mTvProfitDetailMatchHotId.setText(" : ");

                        mTvProfitDetailLeftScore.setVisibility(View.VISIBLE);
                        mTvProfitDetailRightScore.setVisibility(View.VISIBLE);

                        break;
                }

                // An empty status text falls back to the not-started label; the null-status branch
                // below does the same.
                mTvProfitDetailMatchStatus.setText(TextUtils.isEmpty(item.getStatusCn()) ? "未开赛" : item.getStatusCn());
            } else {
                mTvProfitDetailMatchHotId.setText("VS");
                mTvProfitDetailLeftScore.setVisibility(View.INVISIBLE);
                mTvProfitDetailRightScore.setVisibility(View.INVISIBLE);
                mTvProfitDetailMatchStatus.setText(TextUtils.isEmpty(item.getStatusCn()) ? "未开赛" : item.getStatusCn());
            }

            // Result 1 shows the red marker and 2 the black one; 0 and every other value, 3
            // included, hide the marker, as does a missing forecast or result.
            if (item.getForecast() != null && item.getForecast().getForecastResult() != null) {
                //result 0未开，1红，2黑,
                switch (item.getForecast().getForecastResult().getResult()) {
                    case "0":
                        mIvProfitDetailMatchResult.setVisibility(View.GONE);
                        break;
                    case "1":
                        mIvProfitDetailMatchResult.setVisibility(View.VISIBLE);
                        mIvProfitDetailMatchResult.setImageResource(R.drawable.ic_doc_hong);
                        break;
                    case "2":
                        mIvProfitDetailMatchResult.setVisibility(View.VISIBLE);
                        mIvProfitDetailMatchResult.setImageResource(R.drawable.ic_doc_hei);
                        break;
                    default:
                        mIvProfitDetailMatchResult.setVisibility(View.GONE);
                        break;
                }
            } else {
                mIvProfitDetailMatchResult.setVisibility(View.GONE);
            }

            // Set on every bind so a reused row opens the detail of the item it now shows, with
            // football as the sport.
            mLlProfitDetailMatchToData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.toMatchDetail(item.getMatchId(), "football");
                }
            });
        }
    }

}
