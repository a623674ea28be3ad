/*
 * Fetches the current 足彩 issue when the page is created and again on refreshPage, and builds the
 * three-tab pager in success. issueNo and count are public fields filled from that answer. They
 * keep their previous values when it can't be parsed, and the tabs are built either way. source is
 * read from the intent and kept in a public field.
 */
package com.sina.lottery.gai.expert.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.common.ui.CommonActivity;
import com.sina.lottery.common.widget.PagerSlidingTabStrip;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.expert.entity.ZcEntity;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches with expert picks: a football and a basketball MatchListForExpertFragment and the 足彩
 * issue (ZcMatchListForExpertFragment) as tabs. The "tabId" extra (a game type) picks the first
 * tab shown. The tabs show once the server has named the current 足彩 issue and its doc count,
 * which the 足彩 tab reads.
 */
@Route(path = "/qt/matchList")
public class ExpertMatchHomePageActivity extends CommonActivity {
    public String source;
    public String issueNo;
    public String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.expert_match_title);
        source = getIntent().getStringExtra("source");
        loadIssue();
    }

    private void loadIssue() {
        // The answer arrives in success, which builds the tabs.
        getNewTaskBuilder().url(ShopApiUrls.ApiUrls.ZC_CURRENT_ISSUE).method(HttpMethod.GET).build().execute();
    }

    @Override
    public void refreshPage() {
        // The base refresh runs first, then the issue is requested again.
        super.refreshPage();
        loadIssue();
    }

    @Override
    public void success(int requestCode, String response) {
        // An unparsable answer gives null here, leaving issueNo and count as they were.
        ZcEntity issue = ParseObj.getObj(response, ZcEntity.class);
        if (issue != null) {
            issueNo = issue.getIssueNo();
            count = issue.getCount();
        }
        String tabId = getIntent().getStringExtra("tabId");

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MatchListForExpertFragment.newInstance("football", getString(R.string.expert_match_tab_football)));
        fragments.add(MatchListForExpertFragment.newInstance("basketball", getString(R.string.expert_match_tab_basketball)));
        fragments.add(ZcMatchListForExpertFragment.newInstance("zc", "", getString(R.string.expert_match_tab_zc)));
        // Must stay in the same order as fragments, because index i selects page i; for example,
        // tabId "basketball" gives page 1.
        String[] gameTypes = {"football", "basketball", "zc"};

        // The tab layout is added to rootview_container on each success, so the page shows no tabs
        // until an issue answer comes.
        View content = LayoutInflater.from(this).inflate(R.layout.activity_base_tab, rootview_container, false);
        rootview_container.addView(content);
        ViewPager viewPager = content.findViewById(R.id.vp_list);
        PagerSlidingTabStrip tabStrip = content.findViewById(R.id.menu);
        // A limit equal to the page count (3) keeps every tab's fragment alive while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        tabStrip.setViewPager(viewPager);
        // A null or unknown tabId matches nothing and leaves the football page (0) selected; a
        // match switches pages without animation.
        for (int i = 0; i < gameTypes.length; i++) {
            if (TextUtils.equals(gameTypes[i], tabId)) {
                viewPager.setCurrentItem(i, false);
            }
        }
        // Runs after the pager is set up, so the content appears with its tabs in place.
        showContent();
    }
}
