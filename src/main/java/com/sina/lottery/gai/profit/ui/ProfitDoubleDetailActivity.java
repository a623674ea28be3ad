/*
 * Detail screen for the double product. It reuses the base loading flow and adds a header and a
 * footer around the match list; tapping the footer opens the recommendation page. init calls super
 * first, then inflates the header and footer once each and caches their views. When showContent
 * gets data it numbers each match and gives it a tip string from resources. It attaches the header
 * and footer once, installs a ProfitDoubleMatchAdapter and then sets a result badge that can show
 * one of three images.
 */
package com.sina.lottery.gai.profit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.gai.profit.adapter.ProfitDoubleMatchAdapter;
import com.sina.lottery.gai.profit.entity.MatchItem;
import com.sina.lottery.gai.profit.entity.ProfitListDetailBean;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.List;

@Route(path = "/profit/profitDoubleDetail")
public class ProfitDoubleDetailActivity extends ProfitDetailBaseActivity {

    private TextView descText; //描述
    private TextView issueText; //期号
    private TextView gameTypeText; //玩法
    private View divider;   //分割线
    private TextView endTimeText; //截止时间
    private ImageView resultImage; //结果
    private View headerView; //头部布局
    private View footerView; //尾部布局
    private LinearLayout recommendLayout; //推荐内容

    @Override
    public void init() {
        super.init();

        // Inflated once and cached, so the same header is reused across reloads.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.header_profit_double_detail, null);
        }
        descText = headerView.findViewById(R.id.tv_header_profit_desc);
        issueText = headerView.findViewById(R.id.tv_header_profit_issue);
        gameTypeText = headerView.findViewById(R.id.tv_header_profit_game_type);
        divider = headerView.findViewById(R.id.divider_profit_header);
        endTimeText = headerView.findViewById(R.id.tv_header_profit_end_time);
        resultImage = headerView.findViewById(R.id.iv_header_profit_result);
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.footer_profit_double_detail, null);
        }
        recommendLayout = footerView.findViewById(R.id.ll_profit_double_detail_recommend);
        // The footer's click goes to this activity's onClick, which lets the base class handle
        // back and retry first.
        recommendLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_profit_double_detail_recommend:
                // This class name is passed as the source, so the recommendation page can log its
                // return event for this screen.
                IntentUtil.toProfitDoubleRecommend(ProfitDoubleDetailActivity.this, ProfitDoubleDetailActivity.class.getName());
                EventTracker.onEvent(this, "homepage_fb_detail_note");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.onEvent(this, "homepage_fb_detail_pageshow");
    }

    /**
     * The two titles are joined with a space; when both are empty the description is a single
     * space.
     */
    public void setHeaderData(ProfitListDetailBean detailData) {
        String desc1 = TextUtils.isEmpty(detailData.getTitle1()) ? "" : detailData.getTitle1();
        String desc2 = TextUtils.isEmpty(detailData.getTitle2()) ? "" : detailData.getTitle2();
        descText.setText(desc1 + " " + desc2);
        issueText.setText(TextUtils.isEmpty(detailData.getIssueNoCn()) ? "" : detailData.getIssueNoCn());
        if (!TextUtils.isEmpty(detailData.getGameTypeCn())) {
            gameTypeText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            gameTypeText.setText(detailData.getGameTypeCn());
        } else {
            gameTypeText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // The expire time in seconds is turned into milliseconds as a long before formatting.
        String endTime = DateUtils.formatTime(detailData.getExpireTime() * 1000L, "MM月dd日 HH:mm");
        if (!TextUtils.isEmpty(endTime)) {
            endTimeText.setText(endTime + getResources().getString(R.string.profit_end_time_tip));
        } else {
            endTimeText.setText("");
        }
        // Hidden here; showContent sets the badge from the forecast result after this call.
        resultImage.setVisibility(View.GONE);
    }

    @Override
    public void showContent(ProfitListDetailBean detailData) {
        super.showContent(detailData);
        //显示头部
        setHeaderData(detailData);
        List<MatchItem> data = detailData.getData();
        String[] matchTips = getResources().getStringArray(R.array.profit_double_match_tip);
        // With null or empty data, nothing is attached and no adapter is set, so the list keeps
        // any earlier adapter; the badge below is still updated.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null) {
                    // The match number uses a 1-based index, so the item at i = 0 is formatted
                    // with 1. The items in the bean are changed in place before the adapter reads
                    // them.
                    data.get(i).setMatchNo(String.format(getResources().getString(R.string.profit_double_match_no), i + 1));
                    // Only the first matchTips.length items get a tip: with 2 tips and 3 matches,
                    // the third keeps whatever tip it already had.
                    if (i < matchTips.length) {
                        data.get(i).setMatchTip(TextUtils.isEmpty(matchTips[i]) ? "" : matchTips[i]);
                    }
                }
            }
            // The header and footer are added together on the first non-empty load, and the header
            // count check keeps later reloads from duplicating either one.
            if (lv_profit_detail_content.getHeaderViewsCount() == 0) {
                lv_profit_detail_content.addHeaderView(headerView);
                lv_profit_detail_content.addFooterView(footerView);
            }
            ProfitDoubleMatchAdapter matchAdapter = new ProfitDoubleMatchAdapter(this, data);
            lv_profit_detail_content.setAdapter(matchAdapter);
        }

        int forecastResult = detailData.getForecastResult();
        // Codes 1, 2 and 3 each show their own drawable, and 0 and any other code hide the badge;
        // code 3 uses the same drawable as the adapter's code 3.
        switch (forecastResult) {
            case 0:
                resultImage.setVisibility(View.GONE);
                break;
            case 1:
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ic_doc_ying);
                break;
            case 2:
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ic_doc_kui);
                break;
            case 3:
                resultImage.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.ic_doc_zou);
                break;
            default:
                resultImage.setVisibility(View.GONE);
                break;
        }
    }
}
