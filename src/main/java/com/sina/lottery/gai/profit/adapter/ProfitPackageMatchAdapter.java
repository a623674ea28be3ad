/*
 * Fills one match row of a profit package list from a ProfitDetailMatchEntity: the row's views are
 * looked up through ViewFinder, then text, icons and visibility are set from the entity, and the
 * data link opens the match detail page. BaseListAdapter supplies the item for a position through
 * getItem and the layout through getLayoutId, so bindView does all the per-row work. Missing text
 * fields become empty strings instead of being left alone, so a row whose view is reused does not
 * keep another match's values.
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
import com.sina.lottery.base.json.BaseConstants;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.gai.profit.entity.ProfitDetailMatchEntity;
import com.sina.lottery.match.util.MatchJumpHelper;
import com.sina.lottery.sports.R;

import java.util.List;

public class ProfitPackageMatchAdapter extends BaseListAdapter<ProfitDetailMatchEntity> {

    private Context context;

    public ProfitPackageMatchAdapter(Context context, List<ProfitDetailMatchEntity> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int type) {
        // The same layout is used for every view type; the type argument is ignored.
        return R.layout.item_profit_package_match;
    }

    @Override
    protected void bindView(View convertView, int position) {
        // All views are looked up before the null check below, so the lookups run even for an item
        // that is then skipped.
        final TextView matchNoText = (TextView) ViewFinder.find(convertView, R.id.tv_profit_package_match_no);
        final TextView forecastText = (TextView) ViewFinder.find(convertView, R.id.tv_profit_detail_match_forecast); //推介
        final TextView oddsLeftText = (TextView) ViewFinder.find(convertView, R.id.tv_profit_odds_left); //赔率左位
        final TextView oddsCenterText = (TextView) ViewFinder.find(convertView, R.id.tv_profit_odds_center); //赔率中位
        TextView oddsRightText = (TextView) ViewFinder.find(convertView, R.id.tv_profit_odds_right); //赔率右位
        final LinearLayout toDataLayout = (LinearLayout) ViewFinder.find(convertView, R.id.ll_profit_detail_to_data); //跳转到数据页
        TextView leagueTypeText = (TextView) ViewFinder.find(convertView, R.id.tv_league_type);   //联赛
        TextView matchTimeText = (TextView) ViewFinder.find(convertView,R.id.tv_profit_match_time);   //时间
        final ImageView leftFlagImage = (ImageView) ViewFinder.find(convertView, R.id.iv_team_left_flag);  //左队主客标识
        TextView leftTeamNameText = (TextView) ViewFinder.find(convertView, R.id.team_name_left); // 左队名称
        TextView leftScoreText = (TextView) ViewFinder.find(convertView, R.id.tv_left_score); //左边比分
        TextView statusTipText = (TextView) ViewFinder.find(convertView, R.id.tv_match_status_tip);   //状态提示
        TextView statusText = (TextView) ViewFinder.find(convertView, R.id.match_status);
        TextView rightScoreText = (TextView) ViewFinder.find(convertView, R.id.tv_right_score); //右边比分
        TextView rightTeamNameText = (TextView) ViewFinder.find(convertView, R.id.team_name_right);
        final ImageView rightFlagImage = (ImageView) ViewFinder.find(convertView, R.id.iv_team_right_flag);
        final ImageView resultImage = (ImageView) ViewFinder.find(convertView, R.id.iv_item_profit_result);

        // A null item returns before any view is written, so the row keeps whatever its views
        // already showed.
        ProfitDetailMatchEntity entity = getItem(position);
        if (entity == null) {
            return;
        }
        //场次编号
        matchNoText.setText(TextUtils.isEmpty(entity.getMatchNo()) ? "" : entity.getMatchNo());
        //推荐
        forecastText.setText(TextUtils.isEmpty(entity.getAdvCN()) ? "" : entity.getAdvCN());
        //赔率左位
        oddsLeftText.setText(TextUtils.isEmpty(entity.getLeft()) ? "" : entity.getLeft());
        //赔率中位
        oddsCenterText.setText(TextUtils.isEmpty(entity.getCenter()) ? "" : entity.getCenter());
        //是否加粗
        if (entity.getEm()) {
            oddsCenterText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            oddsCenterText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        //赔率右位
        oddsRightText.setText(TextUtils.isEmpty(entity.getRight()) ? "" : entity.getRight());

        leagueTypeText.setText(TextUtils.isEmpty(entity.getLeagueType_cn()) ? "" : entity.getLeagueType_cn());

        //时间
        String matchingDate = TextUtils.isEmpty(entity.getDate()) ? "" : DateUtils.formatDate(entity.getDate(), "yyyy-MM-dd", "MM-dd");
        String matchingTime = TextUtils.isEmpty(entity.getTime()) ? "" : entity.getTime();
        matchTimeText.setText(matchingDate + " " + matchingTime);

        //左队主客标识
        leftFlagImage.setImageResource(BaseConstants.MatchGround.HOME.equals(entity.getTeam1Desc()) ?
                R.drawable.mymatch_icon_hometeam : R.drawable.mymatch_icon_guestteam);
        //右队主客标识
        rightFlagImage.setImageResource(BaseConstants.MatchGround.HOME.equals(entity.getTeam2Desc()) ?
                R.drawable.mymatch_icon_hometeam : R.drawable.mymatch_icon_guestteam);

        leftTeamNameText.setText(TextUtils.isEmpty(entity.getTeam1()) ? "" : entity.getTeam1());
        rightTeamNameText.setText(TextUtils.isEmpty(entity.getTeam2()) ? "" : entity.getTeam2());

        leftScoreText.setText(TextUtils.isEmpty(entity.getScore1()) ? "" : entity.getScore1());
        rightScoreText.setText(TextUtils.isEmpty(entity.getScore2()) ? "" : entity.getScore2());


        //比赛状态逻辑
        switch (entity.getStatus()) {
            case UNSTARTED:
                statusTipText.setText("VS");
                leftScoreText.setVisibility(View.INVISIBLE);
                rightScoreText.setVisibility(View.INVISIBLE);
                break;

            case PLAYING:
                statusTipText.setText(" : ");
                leftScoreText.setVisibility(View.VISIBLE);
                rightScoreText.setVisibility(View.VISIBLE);
                break;

            case FINISHED:
                statusTipText.setText(" : ");
                leftScoreText.setVisibility(View.VISIBLE);
                rightScoreText.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        // An empty Chinese status text falls back to the not-started label.
        statusText.setText(TextUtils.isEmpty(entity.getStatusCN()) ? "未开赛" : entity.getStatusCN());
        //推荐结果展示
        int redOrBlack = entity.getRedOrBlack();
        // Codes 1, 2 and 3 each show their own drawable, and codes 0 and any other value hide the
        // image. Hiding it is needed so a reused row does not keep an earlier badge.
        switch (redOrBlack) {
            case 0:
                resultImage.setVisibility(View.GONE);
                break;
            case 1:
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ic_doc_hong);
                break;

            case 2:
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ic_doc_hei);
                break;

            case 3:
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ic_doc_zou);
                break;

            default:
                resultImage.setVisibility(View.GONE);
                break;

        }

        // The listener captures this row's entity, so a tap opens the detail for the match shown
        // when the row was last bound, using its livecast id and discipline.
        toDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchJumpHelper.toMatchDetail(entity.getLivecast_id(),entity.getDiscipline());
            }
        });
    }
}
