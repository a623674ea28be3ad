/*
 * Tests the match centre: its two sport tabs, each sport's list tabs inside a ViewPager, and lists
 * of the day's matches loaded from the server. MatchHomepageFragment is hosted by
 * MatchTestSupport.host, and each list fragment is read through the FragmentManager by its tag,
 * such as footballMatchListHot or myFollowFootballMatches. The follow tab needs a signed-in user,
 * a sticky MatchTabEventMessage chooses the starting sport, and a failed load offers a retry. The
 * poll test loads the app config first so that the lists reload on a timer, edits a score in the
 * server's state, and restores both the score and the poll times in a finally block.
 */
package com.sina.lottery.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.common.event.MatchTabEventMessage;
import com.sina.lottery.gai.update.entity.AppConfigInfoEntity;
import com.sina.lottery.gai.update.handle.AppConfigCallback;
import com.sina.lottery.gai.update.service.AppConfigBiz;
import com.sina.lottery.match.ui.MatchRecycleListFragment;
import com.sina.lottery.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.server.ServerState;
import standin.server.StandInServer;

/** The match centre's sports, each sport's list tabs, and a list of the day's matches. */
@RunWith(RobolectricTestRunner.class)
public class MatchListTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = MatchTestSupport.start();
    }

    @After
    public void tearDown() {
        MatchTestSupport.finish();
    }

    @Test
    public void theHotListShowsTheDaysFootballMatches() throws Exception {
        AppCompatActivity activity = MatchTestSupport.host(new MatchHomepageFragment());
        TabLayout sports = activity.findViewById(R.id.tabLayout);
        // The sport tabs come from a load, so the test waits for both tabs before reading the
        // first one.
        TestServer.await(() -> sports.getTabCount() == 2);
        assertEquals("足球", sports.getTabAt(0).getText().toString());

        FragmentManager fm = activity.getSupportFragmentManager();
        // Waits until the hot list has drawn a score, which shows that its rows have loaded.
        TestServer.await(() -> MatchTestSupport.texts(fm, "footballMatchListHot").contains("5:1"));
        ViewPager subTabs = activity.findViewById(R.id.viewPager);
        // Pager index 1 is the hot tab; index 0 holds the follow list, as the follow tests show
        // when they switch to page 0.
        assertEquals("the hot tab opens first", 1, subTabs.getCurrentItem());
        List<String> tabs = MatchTestSupport.texts(activity.findViewById(R.id.tabStrip));
        assertTrue(tabs.toString(), tabs.contains("热门") && tabs.contains("胜负彩"));
        List<String> hot = MatchTestSupport.texts(fm, "footballMatchListHot");
        assertTrue(hot.toString(), hot.contains("德国 黄1") && hot.contains("匈牙利") && hot.contains("2024-06-15"));
        // The hot list holds only one day's matches, so the team from a match on another day must
        // not appear.
        assertFalse("matches of another day are left out: " + hot, hot.contains("西班牙"));
        // While signed out, the follow list shows its sign-in prompt instead of matches.
        assertTrue(MatchTestSupport.texts(fm, "myFollowFootballMatches").contains("登录后查看关注的比赛"));
    }

    @Test
    public void aSignedInUserSeesTheMatchesTheyFollow() throws Exception {
        MatchTestSupport.signIn(server, "10001");
        AppCompatActivity activity = MatchTestSupport.host(new MatchHomepageFragment());
        FragmentManager fm = activity.getSupportFragmentManager();
        TestServer.await(() -> MatchTestSupport.texts(fm, "myFollowFootballMatches").contains("西班牙"));
        List<String> followed = MatchTestSupport.texts(fm, "myFollowFootballMatches");
        // The follow list shows only followed matches and none from the hot list.
        assertFalse("only followed matches: " + followed, followed.contains("德国 黄1"));
    }

    @Test
    public void aSignedOutTapOnTheFollowTabOpensLoginAndStays() throws Exception {
        AppCompatActivity activity = MatchTestSupport.host(new MatchHomepageFragment());
        FragmentManager fm = activity.getSupportFragmentManager();
        TestServer.await(() -> MatchTestSupport.texts(fm, "footballMatchListHot").contains("5:1"));
        ViewGroup strip = activity.findViewById(R.id.tabStrip);
        View followTab = null;
        // Finds the follow tab by its text among the strip's touchables. If none matches,
        // followTab stays null and the click below throws a NullPointerException.
        for (View v : strip.getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("关注")) followTab = v;
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        followTab.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next != null && next.getComponent().getClassName().endsWith("QuickLoginActivity"));
        // Because the user must sign in first, the pager stays on the hot tab at index 1.
        assertEquals("the hot tab stays", 1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aDeepLinkOpensTheBasketballTab() throws Exception {
        // A sticky event posted before the fragment exists is delivered when the fragment
        // registers, and the fragment then selects the second sport tab.
        EventBusHelper.getDefault().postSticky(new MatchTabEventMessage("nba"));
        AppCompatActivity activity = MatchTestSupport.host(new MatchHomepageFragment());
        TabLayout sports = activity.findViewById(R.id.tabLayout);
        TestServer.await(() -> sports.getTabCount() == 2 && sports.getSelectedTabPosition() == 1);
        FragmentManager fm = activity.getSupportFragmentManager();
        // The basketball hot list loads as well, shown by one of its scores.
        TestServer.await(() -> MatchTestSupport.texts(fm, "basketballMatchListHot").contains("122:84"));
    }

    @Test
    public void aListThatFailsOffersARetry() throws Exception {
        // /match/nothing is a path that fails on the server, so the list shows its retry message.
        MatchRecycleListFragment list = MatchRecycleListFragment.newInstance(server.url() + "/match/nothing", true, false, false, false);
        AppCompatActivity activity = MatchTestSupport.host(list);
        TestServer.await(() -> MatchTestSupport.texts(list.getView()).contains("加载失败，点击重试"));
        // An empty URL makes newInstance return null instead of a fragment.
        assertTrue(MatchRecycleListFragment.newInstance("", true, false, false, false) == null);
    }

    @Test
    public void aChangedScoreShowsAfterThePollTime() throws Exception {
        // The start reads the lists' poll times (10 s) from the app config.
        AtomicBoolean config = new AtomicBoolean();
        // Loading the app config is what sets the lists' poll times; the callback only raises the
        // flag that is awaited below.
        new AppConfigBiz(RuntimeEnvironment.getApplication(), new AppConfigCallback() {
            @Override
            public void appConfig(AppConfigInfoEntity entity) {
                config.set(true);
            }

            @Override
            public void configFailed() {
            }
        }).requestAppConfig();
        TestServer.await(config::get);
        AppCompatActivity activity = MatchTestSupport.host(new MatchHomepageFragment());
        FragmentManager fm = activity.getSupportFragmentManager();
        // The starting score of match f1002 is 0:2.
        TestServer.await(() -> MatchTestSupport.texts(fm, "footballMatchListHot").contains("0:2"));
        JsonObject hungary = null;
        // Finds match f1002 in the server's state JSON; hungary stays null, and the line below
        // throws, if the fixture lacks it.
        for (JsonElement e : ServerState.of(server).getAsJsonArray("matches")) {
            if (e.getAsJsonObject().get("matchId").getAsString().equals("f1002")) hungary = e.getAsJsonObject();
        }
        // Raising awayScore from 2 to 3 should turn 0:2 into 0:3 on the list's next reload.
        hungary.addProperty("awayScore", "3");
        try {
            // The clock moves on a second at a time until a reload (every 10 s) shows the new score.
            TestServer.await(() -> {
                // Each check moves the looper clock on by one second, so a 10-second poll fires
                // within about ten checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return MatchTestSupport.texts(fm, "footballMatchListHot").contains("0:3");
            });
        } finally {
            // Puts the score back and sets both poll times to zero, so later tests see neither the
            // edited score nor the poll times from this config.
            hungary.addProperty("awayScore", "2");
            BaseApplication.setFootballPollTime(0);
            BaseApplication.setBasketballPollTime(0);
        }
    }
}
