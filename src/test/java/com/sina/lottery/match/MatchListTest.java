package com.sina.lottery.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** F1: the match centre's sports, each sport's list tabs, and a list of the day's matches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MatchListTest {
    @Before
    public void setUp() throws Exception {
        MatchTestSupport.start();
    }

    @Test
    public void theHotListShowsTheDaysFootballMatches() throws Exception {
        MatchHomepageFragment page = new MatchHomepageFragment();
        AppCompatActivity activity = MatchTestSupport.host(page);
        TabLayout sports = activity.findViewById(R.id.tabLayout);
        TestServer.await(() -> sports.getTabCount() == 2);
        assertEquals("足球", sports.getTabAt(0).getText().toString());

        TestServer.await(() -> {
            RecyclerView list = activity.findViewById(R.id.rvMatches);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        ViewPager subTabs = activity.findViewById(R.id.viewPager);
        assertEquals("the hot tab opens first", 1, subTabs.getCurrentItem());
        List<String> shown = MatchTestSupport.texts(subTabs);
        assertTrue(shown.toString(), shown.contains("德国"));
        assertTrue(shown.toString(), shown.contains("5:1"));
        assertTrue("matches of another day are left out: " + shown, !shown.contains("西班牙"));
    }
}
