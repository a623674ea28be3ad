/*
 * Fills each item_match_schedule row from a match schedule entity, showing the match time, two
 * team names split out of one combined name, and a status text. Missing values become runs of
 * spaces, and the versus mark is hidden whenever exactly two names cannot be found.
 */
package com.sina.lottery.gai.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sina.lottery.base.adapter.BaseListAdapter;
import com.sina.lottery.base.adapter.ViewFinder;
import com.sina.lottery.gai.pay.entity.MatchScheduleEntity;
import com.sina.lottery.sports.R;

import java.util.List;

public class MatchScheduleAdapter extends BaseListAdapter<MatchScheduleEntity> {

    public MatchScheduleAdapter(Context context, List<MatchScheduleEntity> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_match_schedule;
    }

    @Override
    protected void bindView(View convertView, int position) {
        MatchScheduleEntity schedule = getItem(position);
        TextView matchDate = ViewFinder.find(convertView, R.id.order_match_date);
        TextView leftTeam = ViewFinder.find(convertView, R.id.order_left_team_name);
        TextView pkMark = ViewFinder.find(convertView, R.id.order_match_pk_mark);
        TextView rightTeam = ViewFinder.find(convertView, R.id.order_right_team_name);
        TextView status = ViewFinder.find(convertView, R.id.order_match_status);
        if (schedule != null) {
            matchDate.setText(TextUtils.isEmpty(schedule.getMatchTime()) ? "      " : schedule.getMatchTime());
            // For example, "A VS B" splits into "A " and " B", with the spaces kept. A name with
            // two VS markers gives three parts, and a name ending in VS gives one part because
            // split drops trailing empty strings; both cases fall to the blank branch.
            if (!TextUtils.isEmpty(schedule.getItem_name()) && schedule.getItem_name().contains("VS")) {
                final String[] names = schedule.getItem_name().split("VS");
                if (names.length == 2) {
                    // Every branch sets the mark's visibility, so a mark hidden for an earlier row
                    // bound to this view does not stay hidden.
                    pkMark.setVisibility(View.VISIBLE);
                    leftTeam.setText(names[0]);
                    rightTeam.setText(names[1]);
                } else {
                    leftTeam.setText(" ");
                    pkMark.setVisibility(View.INVISIBLE);
                    rightTeam.setText(" ");
                }
            } else {
                leftTeam.setText(" ");
                pkMark.setVisibility(View.INVISIBLE);
                rightTeam.setText(" ");
            }
            status.setText(TextUtils.isEmpty(schedule.getDesc()) ? "      " : schedule.getDesc());
        }
    }
}
