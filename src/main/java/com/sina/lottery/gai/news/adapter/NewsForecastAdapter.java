/*
 * Renders match cards in a banner: onCreateHolder inflates item_news_forecast and the
 * ForecastViewHolder looks up every view once, then onBindView copies one MatchDetailEntity into
 * those views. Each text or logo field falls back to a fixed placeholder when the entity value is
 * empty, and the match status decides whether the score group or the vs flag is visible.
 */
package com.sina.lottery.gai.news.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.common.entity.MatchDetailEntity;
import com.sina.lottery.common.widget.TransitionDraweeView;
import com.sina.lottery.sports.R;
import com.youth.banner.adapter.BannerAdapter;

public class NewsForecastAdapter extends BannerAdapter<MatchDetailEntity, NewsForecastAdapter.ForecastViewHolder> {
    /**
     * Protected, so only subclasses or classes in this package can create it; the base adapter
     * receives null as its initial list.
     */
    protected NewsForecastAdapter(){
        super(null);
    }



    @Override
    public void onBindView(ForecastViewHolder holder, MatchDetailEntity data, int position, int size) {
        if(data == null) {
            return;
        }

        // Empty logo strings set Uri.EMPTY instead of skipping the call, which clears the logo a
        // reused holder showed for an earlier match.
        if(TextUtils.isEmpty(data.getLogo1())){
            holder.team1Logo.setImageURI(Uri.EMPTY);
        }else{
            holder.team1Logo.setImageURI(Uri.parse(data.getLogo1()));
        }
        if(TextUtils.isEmpty(data.getLogo2())){
            holder.team2Logo.setImageURI(Uri.EMPTY);
        }else{
            holder.team2Logo.setImageURI(Uri.parse(data.getLogo2()));
        }

        // Placeholders differ by field: team names fall back to a single space, scores to a dash,
        // league and time to empty text.
        if(TextUtils.isEmpty(data.getTeam1())){
            holder.team1Name.setText(" ");
        }else {
            holder.team1Name.setText(data.getTeam1());
        }
        // An empty score1 beside a score2 of 2 shows a dash on the left and 2 on the right.
        if(TextUtils.isEmpty(data.getScore1())){
            holder.leftScore.setText("-");
        }else{
            holder.leftScore.setText(data.getScore1());
        }
        if(TextUtils.isEmpty(data.getTeam2())){
            holder.team2Name.setText(" ");
        }else{
            holder.team2Name.setText(data.getTeam2());
        }
        if(TextUtils.isEmpty(data.getScore2())){
            holder.rightScore.setText("-");
        }else{
            holder.rightScore.setText(data.getScore2());
        }

        if(TextUtils.isEmpty(data.getLeague())){
            holder.league.setText("");
        }else{
            holder.league.setText(data.getLeague());
        }
        if(!TextUtils.isEmpty(data.getMatchTime())){
            holder.matchTime.setText(data.getMatchTime());
        }else{
            holder.matchTime.setText("");
        }
        // PLAYING and FINISHED show the scores and hide the vs flag; UNSTARTED does the reverse. A
        // null status or any other value changes neither view, so the card keeps the visibility
        // its holder had from the last bind.
        if(data.getStatus() != null){
            switch (data.getStatus()){
                case PLAYING:
                case FINISHED:
                    holder.scoreGroup.setVisibility(View.VISIBLE);
                    holder.vsFlag.setVisibility(View.GONE);
                    break;
                case UNSTARTED:
                    holder.scoreGroup.setVisibility(View.GONE);
                    holder.vsFlag.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public ForecastViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_forecast, parent, false);
        return new ForecastViewHolder(itemView);
    }

    static class ForecastViewHolder extends RecyclerView.ViewHolder{
        TransitionDraweeView team1Logo;
        TransitionDraweeView team2Logo;
        TextView team1Name;
        TextView team2Name;
        TextView league;
        TextView matchTime;
        ConstraintLayout container;
        Group scoreGroup;
        TextView leftScore;
        TextView scoreDivider;
        TextView rightScore;
        ImageView vsFlag;



        /**
         * All lookups happen once per inflated view, and onBindView then works only with these
         * fields. The casts assume item_news_forecast holds views of these types under these ids.
         */
        public ForecastViewHolder(View itemView) {
            super(itemView);
            container = (ConstraintLayout)itemView.findViewById(R.id.match_news_forecast_container);
            team1Logo = (TransitionDraweeView)itemView.findViewById(R.id.tvTeam1Logo);
            team2Logo =  (TransitionDraweeView)itemView.findViewById(R.id.team2Logo);
            team1Name = (TextView)itemView.findViewById(R.id.tvTeam1Name);
            team2Name = (TextView)itemView.findViewById(R.id.tvTeam2Name);
            league = (TextView)itemView.findViewById(R.id.league_type);
            matchTime = (TextView)itemView.findViewById(R.id.tvMatchTime);
            scoreGroup = (Group)itemView.findViewById(R.id.group_match_score);
            leftScore = (TextView)itemView.findViewById(R.id.match_left_team_score);
            scoreDivider = (TextView)itemView.findViewById(R.id.score_divider);
            rightScore = (TextView)itemView.findViewById(R.id.match_right_team_score);
            vsFlag = (ImageView)itemView.findViewById(R.id.vs_flag);
        }
    }
}
