package com.sina.lottery.gai.news.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.common.entity.MatchDetailEntity;
import com.sina.lottery.gai.databinding.HomeHotMatchViewBinding;
import com.sina.lottery.gai.databinding.ItemHotMatchBinding;
import com.sina.lottery.match.util.MatchJumpHelper;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热门比赛: one row a match (teams, score or "VS", league, time); a tap opens the match.
 */
public class HotMatchView extends LinearLayout {
    private final HomeHotMatchViewBinding binding;

    public HotMatchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_hot_match_view, this, true);
        binding.rvHotMatch.setLayoutManager(new LinearLayoutManager(context));
        binding.rvHotMatch.setNestedScrollingEnabled(false);
    }

    public void setData(String title, List<MatchDetailEntity> matches, String moreTitle) {
        HomeModuleHeader.bind(binding.header, title, null, null);
        MatchAdapter adapter = new MatchAdapter(matches == null ? new ArrayList<MatchDetailEntity>() : matches);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MatchDetailEntity match = (MatchDetailEntity) adapter.getItem(position);
                if (match != null && !TextUtils.isEmpty(match.getMatchId())) {
                    EventTracker.onEvent(getContext(), "homepage_hotmatch_click");
                    MatchJumpHelper.openMatchDetail(match.getMatchId(), match.getSportsType(), "home");
                }
            }
        });
        binding.rvHotMatch.setAdapter(adapter);
        setVisibility(matches == null || matches.isEmpty() ? GONE : VISIBLE);
    }

    static class MatchAdapter extends BaseQuickAdapter<MatchDetailEntity, BaseViewHolder> {
        MatchAdapter(List<MatchDetailEntity> data) {
            super(R.layout.item_hot_match, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MatchDetailEntity item) {
            ItemHotMatchBinding row = DataBindingUtil.bind(helper.getConvertView());
            row.tvLeague.setText(TextUtils.isEmpty(item.getLeague()) ? "" : item.getLeague());
            row.tvMatchTime.setText(TextUtils.isEmpty(item.getMatchTime()) ? "" : item.getMatchTime());
            row.tvTeam1.setText(TextUtils.isEmpty(item.getTeam1()) ? "" : item.getTeam1());
            row.tvTeam2.setText(TextUtils.isEmpty(item.getTeam2()) ? "" : item.getTeam2());
            FrescoUtils.setImageUriString(row.ivLogo1, item.getLogo1());
            FrescoUtils.setImageUriString(row.ivLogo2, item.getLogo2());
            if (item.getStatus() == null || item.getStatus() == MatchDetailEntity.Status.UNSTARTED) {
                row.tvScore.setText("VS");
            } else {
                row.tvScore.setText((TextUtils.isEmpty(item.getScore1()) ? "-" : item.getScore1())
                        + " : " + (TextUtils.isEmpty(item.getScore2()) ? "-" : item.getScore2()));
            }
        }
    }
}
