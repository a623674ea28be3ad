/*
 * Tests SportsLotteryFragment, the main expert tab, hosted in a bare activity. Its tab fragments
 * come from the server's tabs followed by a teams tab. A tab asked for by event before loading is
 * selected once the tabs load. In review mode only the teams tab remains and the follow entry is
 * hidden. The football home tests use ExpertTestSupport.footballHome, which waits for a given text
 * before the nav items and chips are checked. tabIds reads each tab fragment's tabId in order.
 */
package com.sina.lottery.gai.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.common.event.SportsLotteryTabEventMessage;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.gai.expert.ui.ExpertHomeFragment;
import com.sina.lottery.gai.expert.ui.SportsLotteryIntelligentActivity;
import com.sina.lottery.gai.match.SportsLotteryFragment;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The expert tab and an expert home (its nav items and chips), from main tab 2. */
@RunWith(RobolectricTestRunner.class)
public class ExpertTabTest {
    @Before
    public void setUp() throws Exception {
        // Resets the server and clears the review flag, so the full set of tabs is served.
        ExpertTestSupport.start();
    }

    private static List<String> tabIds(SportsLotteryFragment page) {
        List<String> ids = new ArrayList<>();
        for (BaseFragment f : page.getTabFragments()) ids.add(f.tabId);
        return ids;
    }

    @Test
    public void theServersShownTabsComeFirstThenTheTeamsTab() throws Exception {
        SportsLotteryFragment page = new SportsLotteryFragment();
        ExpertTestSupport.host(page);
        TestServer.await(() -> !page.getTabFragments().isEmpty());
        // Three tabs from the server come first, in this order, and teamId comes last.
        assertEquals(List.of("football", "basketball", "zc", "teamId"), tabIds(page));
        TabLayout tabs = page.requireView().findViewById(R.id.tab_title_bar_titles);
        assertEquals(4, tabs.getTabCount());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.tv_title_bar_follow).getVisibility());

        // The football home: its head (banner, matches, nav, recommended experts) and its docs.
        ExpertHomeFragment home = (ExpertHomeFragment) page.getTabFragments().get(0);
        TestServer.await(() -> home.getView() != null
                && ExpertTestSupport.texts(home.getView()).contains("英超焦点：曼城主场稳胜"));
        List<String> shown = ExpertTestSupport.texts(home.getView());
        assertTrue(shown.toString(), shown.contains("绿茵老炮"));
        assertTrue(shown.toString(), shown.contains("即将开战"));
        assertTrue(shown.toString(), shown.contains("预测榜"));
        assertTrue(shown.toString(), shown.contains("曼城 VS 阿森纳"));
    }

    @Test
    public void aTabAskedForBeforeTheTabsLoadIsShownOnceTheyDo() throws Exception {
        SportsLotteryFragment page = new SportsLotteryFragment();
        ExpertTestSupport.host(page);
        // The event is posted before the tabs exist, so the fragment must remember basketball and
        // select it once loading ends.
        EventBusHelper.getDefault().post(new SportsLotteryTabEventMessage("basketball"));
        TestServer.await(() -> !page.getTabFragments().isEmpty());
        // Index 1 is basketball in the tab order checked above.
        assertEquals(1, ((ViewPager) page.requireView().findViewById(R.id.sports_lottery_content)).getCurrentItem());
    }

    @Test
    public void aNavItemWithAnOpenTypeOpensItsPage() throws Exception {
        View home = ExpertTestSupport.footballHome("AI预测");
        RecyclerView nav = home.findViewById(R.id.navRv);
        // The nav item at position 3 carries an open type that must start
        // SportsLotteryIntelligentActivity.
        nav.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SportsLotteryIntelligentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSaleTypeChipsShareOneRow() throws Exception {
        View home = ExpertTestSupport.footballHome("竞足");
        // texts returns every visible text under the row, so an exact two-item list means the row
        // holds these two chips and nothing else.
        assertEquals(List.of("竞足", "免费"), ExpertTestSupport.texts(home.findViewById(R.id.rvSectionTabs)));
    }

    @Test
    public void inReviewModeOnlyTheTeamsTabShowsAndFollowIsHidden() throws Exception {
        // Sets the review flag to true after setUp's false, so only this test runs in review mode.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "xp_app_config", "is_app_checked", true);
        SportsLotteryFragment page = new SportsLotteryFragment();
        ExpertTestSupport.host(page);
        TestServer.await(() -> !page.getTabFragments().isEmpty());
        assertEquals(List.of("teamId"), tabIds(page));
        assertEquals(View.GONE, page.requireView().findViewById(R.id.tv_title_bar_follow).getVisibility());
    }
}
