package com.sina.lottery.gai.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.gai.expert.ui.ExpertMatchHomePageActivity;
import com.sina.lottery.gai.personal.PersonalTestSupport;
import com.sina.lottery.match.ui.MatchDetailActivity;
import com.sina.lottery.sports.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.ServerState;
import standin.server.StandInServer;

/**
 * The home feed: the server's modules in the server's order; in review, no expert or ad module;
 * a pull refreshes it, a hot match opens its page, the expert column's header the expert match list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for every test; the pull test reaches its JSON state through this field.
        server = AreaTests.start();
    }

    /**
     * commitNow adds the fragment synchronously, so its views exist before the wait begins; the
     * wait ends only when the draws module's title is among the activity's texts, meaning the
     * server's feed has arrived and been bound.
     */
    private AppCompatActivity open() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragmentV2()).commitNow();
        AreaTests.await(() -> PersonalTestSupport.texts(activity).contains("开奖公告"));
        return activity;
    }

    private List<String> home() throws Exception {
        return PersonalTestSupport.texts(open());
    }

    @Test
    public void theHomeShowsTheServersModulesInItsOrder() throws Exception {
        // past the app store's review
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "xp_app_config", "is_app_checked", false);
        List<String> shown = home();
        int matches = shown.indexOf("热门比赛");
        int draws = shown.indexOf("开奖公告");
        int experts = shown.indexOf("专家专栏");
        // indexOf gives -1 for a missing title, so 0 <= matches makes the first module required,
        // and each strict < then forces the next one to exist too; the list itself is the failure
        // message.
        assertTrue(shown.toString(), 0 <= matches && matches < draws && draws < experts);
    }

    @Test
    public void inReviewTheExpertColumnStaysOut() throws Exception {
        // Nothing is stored here, so the review default holds: hot matches still show while the
        // expert column must be absent.
        List<String> shown = home();
        assertTrue(shown.contains("热门比赛"));
        assertFalse(shown.toString(), shown.contains("专家专栏"));
    }

    @Test
    public void aPullInSmallStepsRefreshesTheHome() throws Exception {
        AppCompatActivity activity = open();
        // ServerState exposes the JSON the server answers from, so a changed title here appears in
        // the next home response.
        JsonObject matches = ServerState.of(server).getAsJsonObject("newsHome").getAsJsonObject("match");
        matches.addProperty("title", "今日热门");
        // The finally block puts the original title back even if the wait below fails.
        try {
            // A finger pulls down 120 px from the top of the home, 2 px a move, and lets go.
            int[] at = new int[2];
            // Coordinates are taken relative to the refresh view's place in the window, so the
            // touch starts 100 px right of and 40 px below its corner.
            activity.findViewById(R.id.rv_home_refresh_view).getLocationInWindow(at);
            View window = activity.getWindow().getDecorView();
            long down = SystemClock.uptimeMillis();
            int x = at[0] + 100;
            int y = at[1] + 40;
            window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            // Sixty moves of 2 px, each 2 ms apart, carry the finger from y to y + 120; the up
            // event then comes at +130 ms at that last position.
            for (int dy = 2; dy <= 120; dy += 2) {
                window.dispatchTouchEvent(MotionEvent.obtain(down, down + dy, MotionEvent.ACTION_MOVE, x, y + dy, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 130, MotionEvent.ACTION_UP, x, y + 120, 0));
            // The wait passes only once the new title is shown, which can only come from a second
            // request to the server.
            AreaTests.await(() -> PersonalTestSupport.texts(activity).contains("今日热门"));
        } finally {
            matches.addProperty("title", "热门比赛");
        }
    }

    @Test
    public void aBasketballHotMatchOpensAsBasketball() throws Exception {
        AppCompatActivity activity = open();
        // Child 1 is the second hot-match row; it must carry "湖人", and a click on it is expected
        // to open MatchDetailActivity with matchId "m2" and matchType "nba".
        RecyclerView rows = activity.findViewById(R.id.rvHotMatch);
        assertTrue(PersonalTestSupport.texts(rows.getChildAt(1)).contains("湖人"));
        rows.getChildAt(1).performClick();
        Intent opened = PersonalTestSupport.awaitStarted();
        assertEquals(MatchDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("m2", opened.getStringExtra("matchId"));
        assertEquals("nba", opened.getStringExtra("matchType"));
    }

    @Test
    public void theExpertColumnsHeaderOpensTheExpertMatchList() throws Exception {
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "xp_app_config", "is_app_checked", false);
        AppCompatActivity activity = open();
        ArrayList<View> title = new ArrayList<>();
        // findViewsWithText gathers every view in the window whose text matches; the first hit is
        // clicked as the column's header.
        activity.getWindow().getDecorView().findViewsWithText(title, "专家专栏", View.FIND_VIEWS_WITH_TEXT);
        title.get(0).performClick();
        Intent opened = PersonalTestSupport.awaitStarted();
        assertEquals(ExpertMatchHomePageActivity.class.getName(), opened.getComponent().getClassName());
    }
}
