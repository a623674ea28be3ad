/*
 * Binds match rows showing number, league, teams, kickoff date and time, a single-match tag and a
 * recommendation count. sportType, set at construction or through setSportType, decides whether
 * the match number appears.
 */
package com.sina.lottery.gai.expert.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.common.entity.ExpertMatchEntity;
import com.sina.lottery.sports.R;

import java.util.List;

public class ExpertMatchListAdapter extends BaseQuickAdapter<ExpertMatchEntity, BaseViewHolder> {
    private String sportType;


    public ExpertMatchListAdapter(List<ExpertMatchEntity> data, String sportType) {
        super(R.layout.item_expert_match, data);
        this.sportType = sportType;
    }

    public void setSportType(String sportType){
        this.sportType = sportType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertMatchEntity item) {
        TextView matchNum = helper.getView(R.id.match_num);
        TextView matchName = helper.getView(R.id.match_name);
        TextView matchDate = helper.getView(R.id.match_date);
        TextView matchTime = helper.getView(R.id.tvMatchTime);
        TextView leftTeam = helper.getView(R.id.team_name_left);
        TextView rightTeam = helper.getView(R.id.team_name_right);
        TextView recommendNum = helper.getView(R.id.recommend_num);
        TextView tvIsSingle = helper.getView(R.id.tvIsSingle);


        // The single tag appears only when isSingle is exactly "1".
        if(TextUtils.equals("1", item.isSingle)){
            tvIsSingle.setVisibility(View.VISIBLE);
        }else {
            tvIsSingle.setVisibility(View.GONE);
        }


        // Football rows never show a match number. Other sports show it only when one is present.
        if (TextUtils.equals("football", sportType)) {
            // 足球
            matchNum.setVisibility(View.GONE);
        } else {
            // 非足球
            matchNum.setVisibility(TextUtils.isEmpty(item.getMatchNo()) ? View.GONE : View.VISIBLE);
            matchNum.setText(item.getMatchNo());
        }

        matchName.setText(TextUtils.isEmpty(item.getLeague()) ? "" : item.getLeague());
        leftTeam.setText(item.getTeam1());
        rightTeam.setText(item.getTeam2());
        // A count of zero or below hides the recommendation label.
        recommendNum.setVisibility(item.getNewsCount() > 0 ? View.VISIBLE : View.GONE);

        // Counts of 100 or more are capped in the text, so 150 shows "99+" while 42 shows "42".
        String m = item.getNewsCount()>=100?"99+":item.getNewsCount()+"" ;
        recommendNum.setText(String.format(mContext.getResources().getString(R.string.match_recommend_num), m));

        // Both fields are cleared first so a recycled row never keeps the previous match's time
        // when matchTime is empty or fails to parse.
        matchDate.setText("");
        matchTime.setText("");
        if(!TextUtils.isEmpty(item.matchTime)) {
            try {
                // matchTime holds seconds as text; Long.parseLong gives a long, so the times-1000
                // conversion to milliseconds is done in long arithmetic, for example "90" becomes
                // 90000.
                long timeMillis = 1000 * Long.parseLong(item.matchTime);
                String date = DateUtils.formatMillis(timeMillis, "MM-dd");
                String time = DateUtils.formatMillis(timeMillis, "HH:mm");
                matchDate.setText(date);
                matchTime.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
