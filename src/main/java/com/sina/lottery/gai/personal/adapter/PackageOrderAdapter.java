/*
 * Lists the matches of a purchased package in item_package_order_list rows, each showing the
 * kickoff time, the two teams joined by "VS", one game type label shared by all rows and a fixed
 * prompt. Tapping a row records a tracking event and opens that match's detail screen.
 */
package com.sina.lottery.gai.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sina.lottery.base.adapter.BaseListAdapter;
import com.sina.lottery.base.adapter.ViewFinder;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.gai.personal.entity.PackageOrderBean;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.List;

public class PackageOrderAdapter extends BaseListAdapter {

    private String gameType;

    public PackageOrderAdapter(Context context, List data, String gameType) {
        super(context, data);
        this.context = context;
        this.gameType = gameType;
    }

    private Context context;

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_package_order_list;
    }

    @Override
    protected void bindView(View convertView, int position) {
        // Every item must be a PackageOrderBean, because the raw list is cast here.
        PackageOrderBean bean = (PackageOrderBean) getItem(position);
        TextView gameTime = ViewFinder.find(convertView, R.id.game_time);
        // match time is in seconds
        String dateStr = DateUtils.formatMillis(bean.getMatchTime() * 1000L, "yyyy-MM-dd HH:mm");
        gameTime.setText(TextUtils.isEmpty(dateStr) ? "--" : dateStr);
        TextView matchName = ViewFinder.find(convertView, R.id.match_name);
        matchName.setText(bean.getTeam1() + "VS" + bean.getTeam2());
        TextView pType = ViewFinder.find(convertView, R.id.game_type);
        pType.setText(gameType);
        TextView gameResult = ViewFinder.find(convertView, R.id.game_result);
        gameResult.setText("点击查看预测>>");
        // A new listener is set on each bind and captures this row's bean, so a reused view opens
        // the right match.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(context, "order_bag_matchlist_click");
                // Sport type 1 opens as football, and every other value, including 0, opens as
                // nba.
                IntentUtil.toMatchDetail(bean.getMatchId(), bean.getSportsType() == 1 ? "football" : "nba");
            }
        });
    }
}
