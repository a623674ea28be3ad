/*
 * Renders the detail screen for a profit package. It inflates a header once, gives each match a
 * 1-based display number, attaches the header to the list and sets a fresh match adapter. It then
 * shows or hides a result icon chosen by the forecast result code. init must run before
 * showContent, because showContent reads headerView and resultImageView, and only init assigns
 * them.
 */
package com.sina.lottery.gai.profit.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.gai.profit.adapter.ProfitPackageMatchAdapter;
import com.sina.lottery.gai.profit.entity.ProfitDetailMatchEntity;
import com.sina.lottery.gai.profit.entity.ProfitListDetailBean;
import com.sina.lottery.sports.R;

import java.util.List;

/**
 * Registered with ARouter under this path, so a navigation call has to use exactly this string to
 * reach the screen.
 */
@Route(path = "/profit/profitPackageDetail")
public class ProfitPackageDetailActivity extends ProfitDetailBaseActivity {

    private View headerView;
    private TextView descView;
    private TextView issueView;
    private TextView gameTypeView;
    private View dividerView;
    private TextView endTimeView;
    private ImageView resultImageView;

    @Override
    public void init() {
        super.init();
        // The null guard keeps one header view across repeated init calls, so the view already
        // attached to the list stays the same object whose children are looked up below.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.header_profit_package_detail, null);
        }
        descView = headerView.findViewById(R.id.tv_header_profit_desc);
        issueView = headerView.findViewById(R.id.tv_header_profit_issue);
        gameTypeView = headerView.findViewById(R.id.tv_header_profit_game_type);
        dividerView = headerView.findViewById(R.id.divider_profit_header);
        endTimeView = headerView.findViewById(R.id.tv_header_profit_end_time);
        resultImageView = headerView.findViewById(R.id.iv_header_profit_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.onEvent(this, "homepage_db_detail_pageshow");
    }

    @Override
    public void showContent(ProfitListDetailBean detailData) {
        super.showContent(detailData);
        // The base class handles its own part of the bean first; then the forecast result code and
        // the match list go to the overload below.
        showContent(detailData.getForecastResult(), detailData.getMatches());
    }

    public void showContent(int type, List<ProfitDetailMatchEntity> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    // Numbering follows list position, so null entries still use up a number: in
                    // [a, null, c], c gets 3. Null entries themselves are skipped.
                    list.get(i).setMatchNo(String.format(getResources().getString(R.string.profit_package_match_no), i+1));
                }
            }
            // A ListView keeps its header views across setAdapter calls, so this check stops a
            // second showContent from adding the same header twice.
            if (lv_profit_detail_content.getHeaderViewsCount() == 0) {
                lv_profit_detail_content.addHeaderView(headerView);
            }
            // A new adapter is built on every call. A null or empty list skips this whole block,
            // which leaves any earlier adapter and header in place.
            lv_profit_detail_content.setAdapter(new ProfitPackageMatchAdapter(this, list));
        }

        // This runs even when the list is empty. Codes 1, 2 and 3 each show their own icon, while
        // 0 and any other value hide it.
        switch (type) {
            case 0:
                resultImageView.setVisibility(View.GONE);
                break;
            case 1:
                resultImageView.setVisibility(View.VISIBLE);
                resultImageView.setImageResource(R.drawable.ic_doc_kui);
                break;
            case 2:
                resultImageView.setVisibility(View.VISIBLE);
                resultImageView.setImageResource(R.drawable.ic_doc_ying);
                break;
            case 3:
                resultImageView.setVisibility(View.VISIBLE);
                resultImageView.setImageResource(R.drawable.ic_doc_zou);
                break;
            default:
                resultImageView.setVisibility(View.GONE);
        }
    }

}
