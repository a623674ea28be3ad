/*
 * Shows the expert match list for one game type, with a horizontal strip of league tabs above it
 * that filters the list on the client. onCreate builds the request URL from the game type and
 * hands the adapter to the base recycler fragment. success keeps the full parsed list in
 * allMatches and, for request codes 1 and 2, rebuilds the league tabs with the first one selected.
 * onDataLoaded then reattaches the tab-strip header and a footer sized to fill the screen. A
 * refresh broadcast reloads the page only while it is visible.
 */
package com.sina.lottery.gai.expert.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.json.LeagueType;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.common.entity.ExpertMatchEntity;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.ui.BaseRecyclerFragmentV2;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.gai.expert.adapter.ExpertMatchListAdapter;
import com.sina.lottery.gai.expert.adapter.ExpertMatchSubTabAdapter;
import com.sina.lottery.gai.expert.entity.ExpertListTabEntity;
import com.sina.lottery.gai.expert.handle.ExpertMatchFilter;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.match.util.MatchJumpHelper;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

public class MatchListForExpertFragment extends BaseRecyclerFragmentV2 {
    /**
     * List given to matchAdapter in onCreate; the row click handler reads from it by adapter
     * position.
     */
    private List<ExpertMatchEntity> displayedMatches = new ArrayList<>();
    private ExpertMatchListAdapter matchAdapter;
    private FrameLayout footerView;
    private String gameType;
    private RecyclerView subTabRecycler;
    private List<ExpertListTabEntity> leagueTabs = new ArrayList<>();
    private ExpertMatchSubTabAdapter subTabAdapter;
    /**
     * Replaced on every successful parse; filtering always starts from this full list, so
     * switching league tabs never loses matches.
     */
    private List<ExpertMatchEntity> allMatches = new ArrayList<>();
    private LinearLayout headerView;
    boolean loading = false;

    /**
     * Reloads only when neither the parent fragment nor this fragment is hidden from the user, so
     * only the page on screen refetches.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.sina.lottery.gai_expert_refresh_current_page".equals(intent.getAction())) {
                if (getParentFragment() != null && !getParentFragment().getUserVisibleHint()) {
                    return;
                }
                if (!isHidden() && getUserVisibleHint()) {
                    reloadData();

                }
            }
        }
    };


    /**
     * Sizes the footer so that a short list still fills the screen. Example: a height of 2000 px,
     * 400 px of fixed bars and 3 rows of 180 px (60 dp at density 3) leave 2000 − 540 − 400 = 1060
     * px, which becomes the footer height. With 10 rows the result is −200, so the footer falls
     * back to footer_load_more_height.
     */
    private void adjustFooterHeight() {
        if (getActivity() == null) {
            return;
        }

        if (matchAdapter == null) {
            return;
        }

        int height;

        // A rootHeight of 0 means MainActivity has not measured its root yet, so the screen height
        // is used instead.
        if (getActivity() instanceof MainActivity) {
            height = ((MainActivity) getActivity()).rootHeight;
            if (height == 0) {
                height = DensityUtils.getScreenHeight(
                        getActivity());
            }
        } else {
            height = DensityUtils.getScreenHeight(getActivity());
        }


        // Adds up the fixed chrome above the rows: title bar, menu bar, list header, divider and
        // status bar.
        int menuBar = getActivity().getResources().getDimensionPixelSize(R.dimen.title_bar_height)
                + getActivity().getResources().getDimensionPixelOffset(R.dimen.menu_bar_height) +
                getActivity().getResources().getDimensionPixelOffset(R.dimen.expert_match_list_header)
                + getActivity().getResources().getDimensionPixelOffset(R.dimen.custom_divider_height)
                + MainActivity.statusBarHeight;

        // Assumes each match row is exactly 60 dp tall.
        int remainingHeight = height
                - DensityUtils.dip2px(getActivity(), 60) * displayedMatches.size() - menuBar;


        RecyclerView.LayoutParams lp;
        if (remainingHeight > getActivity().getResources().getDimensionPixelOffset(R.dimen.footer_load_more_height)) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, remainingHeight);

        } else {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getActivity().getResources().getDimensionPixelOffset(R.dimen.footer_load_more_height));

        }
        footerView.setLayoutParams(lp);

        // Removing first keeps repeated calls from stacking several copies of the footer.
        matchAdapter.removeAllFooterView();
        matchAdapter.addFooterView(footerView);
    }

    /**
     * The tab title "全部" shows every match unfiltered; any other title goes through
     * ExpertMatchFilter. The adapter's list is refilled in place rather than replaced.
     */
    private void filterByLeague(String leagueType) {
        List<ExpertMatchEntity> source;

        if (TextUtils.equals("全部", leagueType)) {
            source = allMatches;
        } else {
            source = ExpertMatchFilter.filterByLeague(allMatches, leagueType);
        }

        matchAdapter.getData().clear();
        matchAdapter.getData().addAll(source);
        matchAdapter.notifyDataSetChanged();

    }

    /**
     * The game type goes into the arguments under "_game_type", which onCreate reads back; the
     * title is set on the fragment directly.
     */
    public static MatchListForExpertFragment newInstance(String sportsType, String sportsTitle) {
        MatchListForExpertFragment fragment = new MatchListForExpertFragment();
        Bundle args = new Bundle();
        args.putString("_game_type", sportsType);
        fragment.setTitle(sportsTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pushes the new type into the adapter, if one exists, before triggering a refresh through
     * refreshPage.
     */
    public void setGameType(String gameType) {
        this.gameType = gameType;
        if (matchAdapter != null) {
            matchAdapter.setSportType(gameType);
        }
        refreshPage();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registered here and unregistered in onDestroy.
        BroadcastHelper.getRegisterBuilder()
                .addAction("com.sina.lottery.gai_expert_refresh_current_page")
                .setReceiver(refreshReceiver).register();
        // Inflated without a parent; the adapter attaches both views later, in onDataLoaded and
        // adjustFooterHeight.
        footerView = (FrameLayout) View.inflate(getActivity(), R.layout.footer_match_list_load_more, null);
        headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_expert_match, null);
        subTabRecycler = headerView.findViewById(R.id.rv_expert_match_sub_tab);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        subTabRecycler.setLayoutManager(linearLayoutManager);
        subTabAdapter = new ExpertMatchSubTabAdapter(leagueTabs);
        subTabRecycler.setAdapter(subTabAdapter);
        subTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ignore tab clicks while a refresh is running
                if (refreshLayout.getRefreshing()) {
                    return;
                }

                // Marks only the tapped tab as selected and filters the list by that tab's title.
                for (int i = 0; i < leagueTabs.size(); i++) {
                    leagueTabs.get(i).setSelected(i == position);
                    if (i == position) {
                        String leagueType = leagueTabs.get(i).getTitle();
                        filterByLeague(leagueType);
                    }
                }
                subTabAdapter.notifyDataSetChanged();
                // Bounds check before scrolling the tab strip to the tapped tab.
                if (leagueTabs.size() > position) {
                    subTabRecycler.scrollToPosition(position);
                }
            }
        });

        // Depends on onCreate having already created matchAdapter. Logs two events, then opens the
        // match detail page with the "expert" source.
        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventTracker.onEvent(BaseApplication.appContext, "match_click", "id", displayedMatches.get(position).getMatchId());
                EventTracker.onEvent(BaseApplication.appContext, "matchs_click", "game_type", getTitle());
                ExpertMatchEntity expertMatchEntity = displayedMatches.get(position);
                MatchJumpHelper.openMatchDetail(expertMatchEntity.getMatchId(), expertMatchEntity.sportsType, "expert");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as newInstance does.
        gameType = getArguments().getString("_game_type");
        // Must run before the Builder is created, because the Builder receives the current
        // requestUrl.
        buildRequestUrl();

        matchAdapter = new ExpertMatchListAdapter(displayedMatches, gameType);
        Builder builder = new Builder(matchAdapter, requestUrl, ExpertMatchEntity.class);
        // Pull-to-refresh is on and load-more is off, so the whole list arrives in one response
        // and is never paged.
        builder.setRefreshEnabled(true);
        builder.setLoadMoreEnabled(false);
        builder.setRequestCode(777);
        builder.setPageSize(10);
        builder.setLazyLoad(false);
        builder.setEmptyImage(R.drawable.no_match_tip);
        builder.setEmptyText(getString(R.string.no_match_tip));
        initRecycler(builder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregisterBroadcast(refreshReceiver);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

    }

    @Override
    public void refreshPage() {
        onRefresh();
    }

    @Override
    public void buildRequestUrl() {
        // Substitutes gameType into the list URL template.
        requestUrl = String.format(ApiUrls.EXPERT_MATCH_LIST, gameType);
    }

    @Override
    public void success(int requestCode, String data) {
        // A null parse result shows the error state and returns early, so the base success is
        // never reached and the tabs keep their previous contents.
        loading = false;
        ResultEntity<ExpertMatchEntity> resultList = ParseObj.getResultList(data, ExpertMatchEntity.class);
        if (resultList == null) {
            showError();
            return;
        }

        allMatches = ParseObj.getList(data, ExpertMatchEntity.class);

        resultList.getData();
        List<LeagueType> allLeagueTypes = resultList.getAllLeagueTypes();
        if (requestCode == 1 || requestCode == 2) {
            // Tabs are rebuilt only for request codes 1 and 2; the first league starts out
            // selected, which matches the unfiltered allMatches list.
            leagueTabs.clear();
            if (allLeagueTypes != null && allLeagueTypes.size() > 0) {

                for (int i = 0; i < allLeagueTypes.size(); i++) {
                    LeagueType leagueType = allLeagueTypes.get(i);
                    ExpertListTabEntity expertListTabEntity = new ExpertListTabEntity();
                    expertListTabEntity.setLeagueType(leagueType.getLeagueId());
                    expertListTabEntity.setTitle(leagueType.getLeague());
                    expertListTabEntity.setSelected(i == 0);
                    leagueTabs.add(expertListTabEntity);
                }
                subTabAdapter.notifyDataSetChanged();
            }
        }
        // Runs after allMatches and leagueTabs are updated.
        super.success(requestCode, data);


    }

    @Override
    public void reloadData() {
        super.reloadData();
    }

    @Override
    public void onDataLoaded(int requestCode, List dataList) {
        super.onDataLoaded(requestCode, dataList);
        // Header and footer are cleared and rebuilt. With matches present, both the header and the
        // sized footer are attached. With no matches, the header stays only if there is more than
        // one league tab.
        if (requestCode == 1 || requestCode == 2) {
            matchAdapter.removeAllHeaderView();
            matchAdapter.removeAllFooterView();
            if (allMatches != null && allMatches.size() > 0) {
                matchAdapter.addHeaderView(headerView);
                adjustFooterHeight();
            } else {
                if (leagueTabs.size() > 1) {
                    matchAdapter.addHeaderView(headerView);
                }
            }

        }

        matchAdapter.notifyDataSetChanged();
    }


}
