/*
 * Binds one MatchItem per row of a football forecast list: the base adapter takes the row layout
 * from getLayoutId and calls bindView for each position. bindView finds the row's views, hands the
 * forecast and odds to bindForecast, then fills match number, tip, time, league, teams and scores.
 * The match status decides whether the scores show or a VS marker sits between the teams, and the
 * forecast result picks a marker image. Missing texts are written as empty strings rather than
 * skipped, so those views do not keep an earlier item's text. A tap on the data area opens the
 * match detail for the bound item.
 */
package com.sina.lottery.gai.profit.adapter;

import android.content.Context;
import android.graphics.Typeface;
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

public class ProfitDoubleMatchAdapter extends BaseListAdapter<MatchItem> {
    private Context context;

    public ProfitDoubleMatchAdapter(Context c, List<MatchItem> data) {
        super(c, data);
        context = c;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_profit_double_match;
    }

    /**
     * With no forecast, the forecast text and the three odds are cleared.
     */
    private void bindForecast(MatchItem matchItem, TextView mTvProfitDetailMatchForecast, TextView mTvProfitOddsLeft, TextView mTvProfitOddsCenter, TextView mTvProfitOddsRight) {
        if (matchItem.getForecast() != null) {
            Forecast forecast = matchItem.getForecast();
            final String forecastCn = forecast.getForecastCn();

            mTvProfitDetailMatchForecast.setText(TextUtils.isEmpty(forecastCn) ? "" : forecastCn);

            String o1_name = "";
            String o2_name = "";
            String o3_name = "";
            // Picks which forecast values go left, center and right by game type. For asia and
            // totals the center takes getO3Str and the right takes getO2, so the order is O1,
            // O3Str, O2; euro keeps O1, O2, O3. Any other game type leaves all three as empty
            // strings and does not touch the center typeface, which then keeps the style from the
            // row's last bind.
            switch (forecast.getGameType()) {
                case "asia":
                    o1_name = forecast.getO1();
                    o2_name = forecast.getO3Str();
                    o3_name = forecast.getO2();
                    // The center is bold for asia and totals and set back to normal for euro, so a
                    // reused row does not carry a bold center into a euro forecast.
                    mTvProfitOddsCenter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                case "euro":
                    o1_name = forecast.getO1();
                    o2_name = forecast.getO2();
                    o3_name = forecast.getO3();
                    mTvProfitOddsCenter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case "totals":
                    o1_name = forecast.getO1();
                    o2_name = forecast.getO3Str();
                    o3_name = forecast.getO2();
                    mTvProfitOddsCenter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
            }

            // Null or empty names become empty text, so all three odds views are overwritten on
            // every bind that has a forecast.
            mTvProfitOddsLeft.setText(TextUtils.isEmpty(o1_name) ? "" : o1_name);
            mTvProfitOddsCenter.setText(TextUtils.isEmpty(o2_name) ? "" : o2_name);
            mTvProfitOddsRight.setText(TextUtils.isEmpty(o3_name) ? "" : o3_name);
        } else {
            mTvProfitDetailMatchForecast.setText("");
            mTvProfitOddsLeft.setText("");
            mTvProfitOddsCenter.setText("");
            mTvProfitOddsRight.setText("");
        }

    }

    @Override
    protected void bindView(View itemView, final int position) {
        // Views are looked up on every bind through ViewFinder rather than held in fields, so each
        // call works only on the row passed in.
        TextView mTvProfitDoubleMatchNo = ViewFinder.find(itemView, R.id.tv_profit_double_match_no);
        TextView mTvProfitDetailMatchForecast = ViewFinder.find(itemView, R.id.tv_profit_detail_match_forecast);//预测结果
        TextView mTvProfitOddsLeft = ViewFinder.find(itemView, R.id.tv_profit_odds_left);
        TextView mTvProfitOddsCenter = ViewFinder.find(itemView, R.id.tv_profit_odds_center);
        TextView mTvProfitOddsRight = ViewFinder.find(itemView, R.id.tv_profit_odds_right);

        LinearLayout mLlProfitDetailMatchToData = ViewFinder.find(itemView, R.id.ll_profit_detail_to_data);

        TextView mTvLeagueType = ViewFinder.find(itemView, R.id.tv_league_type);//西甲
        TextView tvProfitMatchTime = ViewFinder.find(itemView, R.id.tv_profit_match_time);//05-17 01:45
        ImageView mIvTeamLeftFlag = ViewFinder.find(itemView, R.id.iv_team_left_flag);//主队图标
        TextView mTeamNameLeft = ViewFinder.find(itemView, R.id.team_name_left);//主队名
        TextView mTvLeftScore = ViewFinder.find(itemView, R.id.tv_left_score);//比分 1
        TextView mTvMatchStatusTip = ViewFinder.find(itemView, R.id.tv_match_status_tip);
        TextView mMatchStatus = ViewFinder.find(itemView, R.id.match_status);
        TextView mTvRightScore = ViewFinder.find(itemView, R.id.tv_right_score);//2
        TextView mTeamNameRight = ViewFinder.find(itemView, R.id.team_name_right);//客队名
        ImageView mIvTeamRightFlag = ViewFinder.find(itemView, R.id.iv_team_right_flag);//客队图标
        ImageView mIvItemProfitResult = ViewFinder.find(itemView, R.id.iv_item_profit_result);//猜中红色标
        TextView mTvProfitDoubleDesc = ViewFinder.find(itemView, R.id.tv_profit_double_desc);

        // A null item skips all binding below, leaving the row's views and click listener as they
        // were.
        final MatchItem item = getItem(position);

        if (item != null) {
            // Forecast and odds are filled first; the result marker further down reads the same
            // forecast again.
            bindForecast(item, mTvProfitDetailMatchForecast, mTvProfitOddsLeft, mTvProfitOddsCenter, mTvProfitOddsRight);

            //赛事编号
            mTvProfitDoubleMatchNo.setText(TextUtils.isEmpty(item.getMatchNo()) ? "" : item.getMatchNo());

            mTvProfitDoubleDesc.setText(TextUtils.isEmpty(item.getMatchTip()) ? "" : item.getMatchTip());

            // The match date is read with the full date-time pattern and shown with only month,
            // day, hour and minute, as in 05-17 01:45.
            tvProfitMatchTime.setText(DateUtils.formatDate(item.getMatchDate(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));

            mTvLeagueType.setText(TextUtils.isEmpty(item.getLeague()) ? "" : item.getLeague());
            mIvTeamLeftFlag.setImageResource(R.drawable.mymatch_icon_hometeam);
            mIvTeamRightFlag.setImageResource(R.drawable.mymatch_icon_guestteam);

            mTeamNameLeft.setText(TextUtils.isEmpty(item.getTeam1()) ? "" : item.getTeam1());
            mTeamNameRight.setText(TextUtils.isEmpty(item.getTeam2()) ? "" : item.getTeam2());

            // Scores are written before the status check, which then only decides whether they are
            // visible.
            mTvLeftScore.setText(TextUtils.isEmpty(item.getScore1()) ? "" : item.getScore1());
            mTvRightScore.setText(TextUtils.isEmpty(item.getScore2()) ? "" : item.getScore2());


            // A null status is shown like a match that has not started.
            if (item.getStatus() != null) {
                // UNSTARTED puts VS between the teams and hides the scores; PLAYING and FINISHED
                // both put a colon there and show them. INVISIBLE rather than GONE keeps the score
                // slots' space, so the team names stay in place whichever case runs.
                switch (item.getStatus()) {
                    case UNSTARTED:
                        //未开赛
                        mTvMatchStatusTip.setText("VS");

                        mTvLeftScore.setVisibility(View.INVISIBLE);
                        mTvRightScore.setVisibility(View.INVISIBLE);
                        break;
                    case PLAYING:
                        //进行中
                        mTvMatchStatusTip.setText(" : ");

                        mTvLeftScore.setVisibility(View.VISIBLE);
                        mTvRightScore.setVisibility(View.VISIBLE);

                        break;
                    case FINISHED:
                        //已结束
                        mTvMatchStatusTip.setText(" : ");

                        mTvLeftScore.setVisibility(View.VISIBLE);
                        mTvRightScore.setVisibility(View.VISIBLE);

                        break;
                }

                // An empty status text falls back to the not-started label, here and in the
                // null-status branch below.
                mMatchStatus.setText(TextUtils.isEmpty(item.getStatusCn()) ? "未开赛" : item.getStatusCn());
            } else {
                mTvMatchStatusTip.setText("VS");
                mTvLeftScore.setVisibility(View.INVISIBLE);
                mTvRightScore.setVisibility(View.INVISIBLE);
                mMatchStatus.setText(TextUtils.isEmpty(item.getStatusCn()) ? "未开赛" : item.getStatusCn());
            }

            // The marker shows only when both the forecast and its result exist. Results 1, 2 and
            // 3 each show their own drawable; 0 and any other value hide the marker with GONE.
            if (item.getForecast() != null && item.getForecast().getForecastResult() != null) {
                //result 0未开，1红，2黑,3走
                switch (item.getForecast().getForecastResult().getResult()) {
                    case "0":
                        mIvItemProfitResult.setVisibility(View.GONE);
                        break;
                    case "1":
                        mIvItemProfitResult.setVisibility(View.VISIBLE);
                        mIvItemProfitResult.setImageResource(R.drawable.ic_doc_hong);
                        break;
                    case "2":
                        mIvItemProfitResult.setVisibility(View.VISIBLE);
                        mIvItemProfitResult.setImageResource(R.drawable.ic_doc_hei);
                        break;
                    case "3":
                        mIvItemProfitResult.setVisibility(View.VISIBLE);
                        mIvItemProfitResult.setImageResource(R.drawable.ic_doc_zou);
                        break;
                    default:
                        mIvItemProfitResult.setVisibility(View.GONE);
                        break;
                }
            } else {
                mIvItemProfitResult.setVisibility(View.GONE);
            }

            // The listener is set on every bind so a reused row opens the detail of the item it
            // now shows; the item is the captured final local, and the sport passed is always
            // football.
            mLlProfitDetailMatchToData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.toMatchDetail(item.getMatchId(), "football");
                }
            });
        }
    }


}
