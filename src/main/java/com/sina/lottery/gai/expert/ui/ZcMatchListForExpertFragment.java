/*
 * Shows the 足彩 match schedule for one issue as a refreshable list, with a header giving the issue
 * number, end time and recommendation count. onCreate reads the game and league types from the
 * arguments. It then builds the request URL through loadData and configures the recycler base
 * class. success receives the response text, parses it, refills the matchList that the adapter
 * displays, and binds the header. The issue number and count come from the hosting activity or
 * from setIssueInfo, and they must be set before loadData runs because the URL is built from them.
 * A broadcast or setFilter reloads the page.
 */
package com.sina.lottery.gai.expert.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.common.entity.ExpertMatchEntity;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.ui.BaseRecyclerFragmentV2;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.expert.adapter.ExpertMatchListAdapter;
import com.sina.lottery.gai.expert.entity.ExpertMatchForZCEntity;
import com.sina.lottery.gai.expert.entity.ZcEntity;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 足彩赛程列表
 */

public class ZcMatchListForExpertFragment extends BaseRecyclerFragmentV2 {
    /**
     * The adapter is given this same list in onCreate. success clears and refills it in place and
     * then notifies the adapter, so the reference must not be replaced.
     */
    private List<ExpertMatchEntity> matchList = new ArrayList<>();
    private String gameType;
    private String leagueType;

    private ExpertMatchListAdapter adapter;

    private LinearLayout headerView;
    private TextView matchNumView; //期号
    private TextView endTimeView;  //结束时间
    private TextView docNumView; //专家推荐数
    private View emptyView;
    private String schemeId;
    public String filter;

    /**
     * Inserted into the request URL and tested in success; when it is empty, success shows the
     * empty state without parsing the response.
     */
    private String issueNo;
    /**
     * Shown in the header; its length also sets how many leading characters bindHeader colours
     * red.
     */
    private String docCount;

    /**
     * The game and league types travel in the arguments bundle under the keys that onCreate reads
     * back, while the title is set directly on the fragment.
     */
    public static ZcMatchListForExpertFragment newInstance(String gameType, String leagueType, String title) {
        ZcMatchListForExpertFragment fragment = new ZcMatchListForExpertFragment();
        Bundle bundle = new Bundle();
        bundle.putString("_game_type", gameType);
        bundle.putString("_league_type", leagueType);
        fragment.setTitle(title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copies the issue number and count only when the host is an ExpertMatchHomePageActivity; for
     * any other host the current values, such as those given to setIssueInfo, are kept.
     */
    public void readActivityArgs() {
        FragmentActivity target = getActivity();
        if (target instanceof ExpertMatchHomePageActivity) {
            Logger.log("sjp", "issueNo:" + issueNo);
            issueNo = ((ExpertMatchHomePageActivity) target).issueNo;
            docCount = ((ExpertMatchHomePageActivity) target).count;

        }
    }

    /**
     * Values given here take effect at the next loadData, and are overwritten there when the host
     * is an ExpertMatchHomePageActivity.
     */
    public void setIssueInfo(String issueNo, String count) {
           this.issueNo = issueNo;
           this.docCount = count;
    }

    /**
     * Stores the filter and reloads straight away.
     */
    public void setFilter(String filter) {
        this.filter = filter;
        refreshPage();
    }

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.sina.lottery.gai_expert_refresh_current_page".equals(intent.getAction())) {
                if (!isHidden() && getUserVisibleHint()) {
                    //仅在当前页可见时刷新
                    refreshPage();
                }
            }
        }
    };

    @Override
    public void initView(View view) {
        super.initView(view);

        //注册刷新广播
        BroadcastHelper.getRegisterBuilder().addAction("com.sina.lottery.gai" +
                "_expert_refresh_current_page")
                .setReceiver(refreshReceiver).register();


        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        // Leaves room below the screen height for the status bar and 150 dp; for example, a 2000
        // px screen, a 60 px status bar and 150 dp at density 3 (450 px) give 1490 px.
        emptyView.setMinimumHeight(DensityUtils.getScreenHeight(getActivity()) - MainActivity.statusBarHeight - DensityUtils.dip2px(getActivity(), 150));
        emptyView.setVisibility(View.VISIBLE);

        headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_zc_expert_match, null);
        matchNumView = (TextView) headerView.findViewById(R.id.match_num);
        endTimeView = (TextView) headerView.findViewById(R.id.match_end_time);
        docNumView = (TextView) headerView.findViewById(R.id.doc_num);

        // Opens the full recommendation list for this game type. From ExpertMatchHomePageActivity
        // it also passes a source path built from the host's source and class name; from any other
        // host it records a click event with schemeId instead.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getActivity() != null) {
                    if (getActivity() instanceof ExpertMatchHomePageActivity) {
                        //赛程进来
                        if (!TextUtils.isEmpty(((ExpertMatchHomePageActivity) getActivity()).source)) {
                            //有来源时拼接来源路径与当前页面类名
                            IntentUtil.toExpertTotalDocList(ZcMatchListForExpertFragment.this.getActivity(), gameType, ((ExpertMatchHomePageActivity) getActivity()).source + getActivity().getString(R.string.source_path_mark) + ((ExpertMatchHomePageActivity) getActivity()).getClassName());
                        } else {
                            //无来源时只传当前页面类名
                            IntentUtil.toExpertTotalDocList(ZcMatchListForExpertFragment.this.getActivity(), gameType, ((ExpertMatchHomePageActivity) getActivity()).getClassName());

                        }
                    } else {
                        IntentUtil.toExpertTotalDocList(ZcMatchListForExpertFragment.this.getActivity(), gameType);
                        //统计
                        EventTracker.onEvent(getActivity(), "match_zucai_scheme_click", "id", schemeId);
                    }
                }

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        gameType = args.getString("_game_type");
        leagueType = args.getString("_league_type");
        // Runs before the Builder is made because it sets requestUrl, which the Builder takes as
        // its request address.
        loadData();
        adapter = new ExpertMatchListAdapter(matchList, gameType);
        Builder paramBuilder = new Builder(adapter, requestUrl, ExpertMatchForZCEntity.class);
        // The whole issue comes in one response, so load-more stays off here and success also
        // keeps it disabled.
        paramBuilder.setLoadMoreEnabled(false);
        paramBuilder.setRequestCode(777);
        paramBuilder.setRefreshEnabled(true);
        paramBuilder.setPageSize(10);
        paramBuilder.setAutoLoad(false);
        paramBuilder.setEmptyImage(R.drawable.no_match_tip);
        paramBuilder.setEmptyText(getString(R.string.no_match_tip));

        initRecycler(paramBuilder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initView so broadcasts no longer reach a destroyed
        // fragment.
        BroadcastHelper.unregisterBroadcast(refreshReceiver);
    }

    @Override
    public void refreshPage() {
        onRefresh();
    }

    @Override
    public void loadData() {
        readActivityArgs();
        // Rebuilt on each load so that a changed issueNo takes effect; the second argument is the
        // fixed value 10, the same as the page size.
        requestUrl = String.format(ShopApiUrls.ApiUrls.ZC_MATCH_LIST, issueNo, 10);
        super.loadData();
    }


    @Override
    public void success(int what, String content) {
        // Header views are dropped first so that a failed or empty response leaves no stale
        // header; bindHeader adds it back only when matches arrive.
        if (adapter != null)
            adapter.removeAllHeaderView();
        // Without an issue number there is nothing to show, so the empty state wins even over an
        // unreadable response.
        if (TextUtils.isEmpty(issueNo)) {
            enableLoadMore(false);
            showEmpty();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showError();
            return;
        }

        ResultEntity.StatusBean statusBean = ParseObj.getStatus(content);
        ZcEntity zcEntity = ParseObj.getObj(content, ZcEntity.class);
        if (zcEntity == null) {
            showError();
            return;
        }

        List<ExpertMatchEntity> list = zcEntity.getMatches();
        // Only what equal to 2 fills the list; for any other value nothing further happens after
        // the header was removed.
        switch (what) {
            case 2:
                if (list == null) {
                    showError();
                    return;
                }
                if (statusBean == null) {
                    showError();
                    return;
                }
                // A non-zero status code counts as a failure even when matches were parsed.
                if (statusBean.getCode() != 0) {
                    showError();
                    return;
                }
                // Cleared before the size check so that an empty response also removes the old
                // matches.
                matchList.clear();
                if (list.size() > 0) {
                    bindHeader(zcEntity);
                    if (list.size() > 0) {
                        matchList.addAll(list);
                        adapter.notifyDataSetChanged();
                        enableLoadMore(false);
                        showContent();
                    } else {
                        enableLoadMore(false);
                        showEmpty();
                    }
                } else {
                    enableLoadMore(false);
                    showEmpty();
                }
                break;
            default:
                break;
        }

    }

    private void bindHeader(ZcEntity entity) {
        if (TextUtils.isEmpty(entity.getIssueNo())) {
            matchNumView.setText("");
        } else {
            matchNumView.setText(String.format(getActivity().getString(R.string.zc_match_num), entity.getIssueNo()));
        }
        if (!TextUtils.isEmpty(entity.getEndTime())) {
            String strEndTime = DateUtils.format(entity.getEndTime(), "yyyy-MM-dd HH:mm");
            endTimeView.setText(String.format(getActivity().getString(R.string.zc_match_end_time), strEndTime));
        } else {
            endTimeView.setText("");
        }
        if (TextUtils.isEmpty(docCount)) {
            docNumView.setText("");
        } else {
            String str = String.format(getString(R.string.zc_match_doc_num), docCount);
            SpannableString span = new SpannableString(str);
            // Colours the first docCount.length() characters; for example, docCount "12" turns
            // characters 0 and 1 red. This covers the count only when the formatted string begins
            // with it.
            span.setSpan(new ForegroundColorSpan(Color.RED), 0, docCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            docNumView.setText(span);
        }
        // Removing before adding keeps at most one copy of the header in the adapter.
        adapter.removeHeaderView(headerView);
        adapter.addHeaderView(headerView);
    }
}
