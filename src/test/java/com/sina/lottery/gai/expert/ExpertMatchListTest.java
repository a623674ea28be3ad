/*
 * Tests the expert match list screen reached through IntentUtil.toExpertMatchList. open routes by
 * game type, checks that ExpertMatchHomePageActivity is the target, builds that activity from the
 * recorded Intent and returns its vp_list pager. On the football page, matches show their doc
 * counts, and tapping a row starts MatchDetailActivity with the match id, which opens on its docs.
 * The zc type selects the third page, which shows the current issue, and tapping its header starts
 * ExpertDocListActivity for zc. Each test calls ExpertTestSupport.start itself because there is no
 * setUp.
 */
package com.sina.lottery.gai.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sina.lottery.gai.expert.ui.ExpertDocListActivity;
import com.sina.lottery.gai.expert.ui.ExpertMatchHomePageActivity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.match.ui.MatchDetailActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Matches with expert picks: the list with doc counts, a tap opens the match on its docs; the
 * current 足彩 issue, whose header opens the zc docs.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertMatchListTest {

    private static ViewPager open(String gameType) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IntentUtil.toExpertMatchList(app, gameType);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ExpertMatchHomePageActivity.class.getName(), next.getComponent().getClassName());
        ExpertMatchHomePageActivity page = Robolectric.buildActivity(ExpertMatchHomePageActivity.class, next).setup().get();
        // The pager may be added after setup, so the test waits until the view exists.
        TestServer.await(() -> page.findViewById(R.id.vp_list) != null);
        return page.findViewById(R.id.vp_list);
    }

    @Test
    public void theMatchListShowsDocCountsAndATapOpensTheMatchOnItsDocs() throws Exception {
        ExpertTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        // Page 0 is the football fragment.
        Fragment football = ((FragmentPagerAdapter) open("football").getAdapter()).getItem(0);
        TestServer.await(() -> ExpertTestSupport.texts(football.getView()).contains("曼城"));
        List<String> shown = ExpertTestSupport.texts(football.getView());
        assertTrue(shown.toString(), shown.contains("2篇推荐"));
        assertTrue(shown.toString(), shown.contains("皇马"));
        // A basketball team must be missing from the football page.
        assertFalse(shown.toString(), shown.contains("湖人"));

        // Row 0 of the adapter is the league header; row 1 is the first match (m1).
        RecyclerView list = football.getView().findViewById(com.sina.lottery.common.R.id.recycler_list);
        // Position 1 is the first match (m1) because position 0 holds the league header.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent match = shadowOf(app).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("m1", match.getStringExtra("matchId"));
        // The match's page opens on its experts' docs.
        View page = Robolectric.buildActivity(MatchDetailActivity.class, match).setup().get().getWindow().getDecorView();
        TestServer.await(() -> ExpertTestSupport.texts(page).contains("英超焦点：曼城主场稳胜"));
    }

    @Test
    public void theZcTabShowsTheCurrentIssueAndItsHeaderOpensTheZcDocs() throws Exception {
        ExpertTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        ViewPager pager = open("zc");
        // Routing with zc selects pager index 2 without a tap.
        assertEquals(2, pager.getCurrentItem());
        Fragment zc = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        TestServer.await(() -> ExpertTestSupport.texts(zc.getView()).contains("第30061期"));
        List<String> shown = ExpertTestSupport.texts(zc.getView());
        assertTrue(shown.toString(), shown.contains("国米") && shown.contains("1篇方案"));
        ((View) zc.getView().findViewById(R.id.match_num).getParent()).performClick();
        Intent docs = shadowOf(app).getNextStartedActivity();
        assertEquals(ExpertDocListActivity.class.getName(), docs.getComponent().getClassName());
        // The doc list receives zc as its gameType extra.
        assertEquals("zc", docs.getStringExtra("gameType"));
    }
}
