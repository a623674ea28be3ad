/*
 * Detail screen that reuses ProfitDetailBaseActivity's loading, error and reload flow and adds a
 * header above the match list. init runs from the base onCreate after the content view is set; it
 * calls super first, then inflates the header once and caches its views. When data arrives,
 * showContent runs through the ProfitDetailView interface. It lets the base switch visibility,
 * fills the header, attaches the header once, installs a fresh ProfitMatchAdapter and finally sets
 * the result badge.
 */
package com.sina.lottery.gai.profit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.gai.profit.adapter.ProfitMatchAdapter;
import com.sina.lottery.gai.profit.entity.MatchItem;
import com.sina.lottery.gai.profit.entity.ProfitListDetailBean;
import com.sina.lottery.sports.R;

import java.util.List;

/**
 * 详情
 */
@Route(path = "/profit/profit2chuan1Detail")
public class Profit2chuan1DetailActivity extends ProfitDetailBaseActivity {

    private TextView issueText; //期号
    private TextView gameTypeText; //玩法
    private View divider;   //分割线
    private TextView endTimeText; //截止时间
    private TextView maxReturnText; //最高返余
    private ImageView resultImage; //结果
    private View headerView; //头部布局
    private TextView subTitleText;   //推荐文字副标题

    @Override
    public void init() {
        super.init();

        // The header is inflated only once, so every cached view below belongs to the single
        // header that is added to the list.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.header_profit_2to1_detail, null);
        }
        issueText = headerView.findViewById(R.id.tv_header_profit_issue);
        gameTypeText = headerView.findViewById(R.id.tv_header_profit_game_type);
        divider = headerView.findViewById(R.id.divider_profit_header);
        endTimeText = headerView.findViewById(R.id.tv_header_profit_end_time);
        maxReturnText = headerView.findViewById(R.id.tv_header_profit_max_return);
        resultImage = headerView.findViewById(R.id.iv_header_profit_result);
        subTitleText = headerView.findViewById(R.id.tvTitle2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.onEvent(this, "homepage_matchstring_pageshow");
    }

    /**
     * The game type and its divider are shown or hidden together. The result badge is always
     * hidden here, and showContent sets it again right after this call.
     */
    public void setHeaderData(ProfitListDetailBean detailData) {
        issueText.setText(TextUtils.isEmpty(detailData.getIssueNoCn()) ? "" : detailData.getIssueNoCn());
        if (!TextUtils.isEmpty(detailData.getGameTypeCn())) {
            gameTypeText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            gameTypeText.setText(detailData.getGameTypeCn());
        } else {
            gameTypeText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // The expire time is in seconds and is turned into milliseconds; the 1000L factor makes
        // the product a long, so a large seconds value cannot overflow int.
        String endTime = DateUtils.formatTime(detailData.getExpireTime() * 1000L, "MM月dd日 HH:mm");
        if (!TextUtils.isEmpty(endTime)) {
            endTimeText.setText(endTime + getResources().getString(R.string.profit_end_time_tip));
        } else {
            endTimeText.setText("");
        }

        String maxReturn = TextUtils.isEmpty(detailData.getTitle1()) ? "" : detailData.getTitle1();
        String subTitle = detailData.getTitle2();
        maxReturnText.setText(maxReturn);
        // The subtitle is only written when it is non-empty; otherwise the view keeps its layout
        // text or a value from an earlier load.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleText.setText(subTitle);
        }
        resultImage.setVisibility(View.GONE);
    }

    @Override
    public void showContent(ProfitListDetailBean detailData) {
        super.showContent(detailData);
        //显示头部
        setHeaderData(detailData);
        // The header count check stops a reload, such as one after login or payment, from adding a
        // second copy of the header. The header is also added before setAdapter, which older
        // ListView versions require.
        if (lv_profit_detail_content.getHeaderViewsCount() == 0) {
            lv_profit_detail_content.addHeaderView(headerView);
        }

        List<MatchItem> data = detailData.getData();
        // A new adapter is built on every load, replacing the list's earlier data.
        ProfitMatchAdapter matchAdapter = new ProfitMatchAdapter(this, data);
        lv_profit_detail_content.setAdapter(matchAdapter);

        int forecastResult = detailData.getForecastResult();
        // Only codes 1 and 2 show a badge here; 0 and any other code hide it.
        switch (forecastResult) {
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
            default:
                resultImage.setVisibility(View.GONE);
                break;
        }
    }
}
