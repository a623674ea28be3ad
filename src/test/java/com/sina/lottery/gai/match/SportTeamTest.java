/*
 * Hosts the team fragment through MatchTestAccess and waits until the club list shows five rows.
 * It then checks the club order by default, after sorting by market value, and after going back to
 * the default sort. A second test pages to the national teams and checks their ranks and position
 * changes. column() reads one text view id from each row attached to the list, so the counts and
 * orders come from the rows on screen.
 */
package com.sina.lottery.gai.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sina.lottery.match.MatchTestAccess;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The FIFA club list, sorted by market value and back, and the national teams' moves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SportTeamTest {
    @Before
    public void setUp() throws Exception {
        MatchTestAccess.start();
    }

    /** The rows' texts of one view id, in list order. */
    private static List<String> column(Fragment page, int id) {
        // Idles the main looper first so pending updates, such as a re-sort, reach the list before
        // it is read. A missing fragment, view or list returns an empty list, which keeps an await
        // polling instead of throwing.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recycler_list);
        List<String> out = new ArrayList<>();
        if (list == null) return out;
        // Only children attached to the list are read, and a row without that view id is skipped
        // rather than added as empty.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null) out.add(tv.getText().toString());
        }
        return out;
    }

    /**
     * Finds the first child fragment of the given class among the team fragment's children, or
     * returns null while none exists.
     */
    private static Fragment page(SportTeamFragment teams, Class<?> type) {
        for (Fragment f : teams.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    @After
    public void tearDown() {
        // Pairs with MatchTestAccess.start() in setUp and runs after each test, whether it passed
        // or failed.
        MatchTestAccess.finish();
    }

    @Test
    public void clubsSortByMarketValueAndBack() throws Exception {
        SportTeamFragment teams = new SportTeamFragment();
        MatchTestAccess.host(teams);
        TestServer.await(() -> column(page(teams, TeamClubFragment.class), R.id.tvName).size() == 5);
        Fragment clubs = page(teams, TeamClubFragment.class);
        assertEquals(Arrays.asList("曼城", "皇家马德里", "利物浦", "拜仁慕尼黑", "阿森纳"), column(clubs, R.id.tvName));

        // Sorting reorders the same five rows. Ranks are renumbered 1 to 5 in the new order, the
        // top value is shown with the 万 unit, and the club without a value shows "0" in last
        // place.
        teams.binding.sortMarketValue.performClick();
        assertEquals("by value, a missing value last",
                Arrays.asList("皇家马德里", "曼城", "阿森纳", "利物浦", "拜仁慕尼黑"), column(clubs, R.id.tvName));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), column(clubs, R.id.tvRank));
        assertEquals("13.4 万", column(clubs, R.id.tvMarketValue).get(0));
        assertEquals("0", column(clubs, R.id.tvMarketValue).get(4));

        // The default sort puts the first club of the initial order back on top.
        teams.binding.sortDefault.performClick();
        assertEquals("曼城", column(clubs, R.id.tvName).get(0));
    }

    @Test
    public void nationalTeamsShowTheirMoves() throws Exception {
        SportTeamFragment teams = new SportTeamFragment();
        MatchTestAccess.host(teams);
        ViewPager pager = teams.binding.viewPager;
        // The national teams are on the pager's second page. Moving there creates their fragment,
        // which page() finds once it exists.
        pager.setCurrentItem(1);
        TestServer.await(() -> column(page(teams, TeamCountryFragment.class), R.id.tvName).size() == 5);
        Fragment countries = page(teams, TeamCountryFragment.class);
        assertEquals(Arrays.asList("1", "2", "3", "4", "90"), column(countries, R.id.tvRank));
        // The first team shows "-" in the change column and the other four show numbers. The fifth
        // team's rank of 90 shows that ranks come from the data, not from row positions.
        assertEquals(Arrays.asList("-", "1", "5", "2", "3"), column(countries, R.id.tvPositionChanged));
        assertEquals(android.view.View.VISIBLE, teams.binding.countryHeader.getVisibility());
    }
}
