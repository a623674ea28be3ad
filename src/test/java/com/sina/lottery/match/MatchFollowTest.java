/*
 * Tests the follow button (FollowView) on a match page and on hot-list rows. Its label switches
 * between the followed and not-followed strings as the server accepts a follow or an unfollow. A
 * refused follow leaves the label unchanged and shows a toast, and a tap while signed out opens
 * the login activity. followView and rowFollow locate the button, and label returns an empty
 * string while no button exists, so awaits can poll before the view is built. tap moves the main
 * looper clock one second before each click, so consecutive taps in a test are spaced one second
 * apart.
 */
package com.sina.lottery.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.common.ui.FollowView;
import com.sina.lottery.match.ui.MatchDetailActivity;
import com.sina.lottery.match.ui.MatchRecycleListFragment;
import com.sina.lottery.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.StandInServer;

/** Following a match from its page or its list row, and the sign-in it needs. */
@RunWith(RobolectricTestRunner.class)
public class MatchFollowTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the server fresh for each test; the tests that sign a user in use it for that.
        server = MatchTestSupport.start();
    }

    @After
    public void tearDown() {
        MatchTestSupport.finish();
    }

    private static MatchDetailActivity open(String matchId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class)
                .putExtra("matchId", matchId).putExtra("matchType", "football");
        return Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
    }

    /**
     * Returns null while the follow container has no child, that is, before the page has added its
     * button.
     */
    private static FollowView followView(MatchDetailActivity page) {
        ViewGroup box = page.findViewById(R.id.flMatchDetailFollow);
        return box.getChildCount() == 0 ? null : (FollowView) box.getChildAt(0);
    }

    private static String label(FollowView view) {
        // A missing view gives "", which never equals a real label, so the awaits keep polling.
        return view == null ? "" : ((TextView) view.findViewById(R.id.tvFollow)).getText().toString();
    }

    private static String label(MatchDetailActivity page) {
        return label(followView(page));
    }

    /** The follow button of the hot list's row that shows the team (null before the row is shown). */
    private static FollowView rowFollow(FragmentManager fm, String team) {
        // The hot list fragment is found through MatchTestSupport.page; it or its view may still
        // be missing while the pager is building it.
        BaseFragment hot = MatchTestSupport.page(fm, "footballMatchListHot");
        RecyclerView rows = hot == null || hot.getView() == null ? null : hot.getView().findViewById(R.id.rvMatches);
        // Only rows that are currently laid out are searched, so a team whose row is off screen
        // yields null.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (MatchTestSupport.texts(row).contains(team)) return row.findViewById(R.id.followMatch);
        }
        return null;
    }

    private static void tap(FollowView view) {
        // Idling one second runs pending looper work and puts time between this click and any
        // earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void aSignedInUserFollowsAndUnfollowsAMatch() throws Exception {
        MatchTestSupport.signIn(server, "10002");
        MatchDetailActivity page = open("f1002");
        // The button shows the not-followed label once the match's follow state has loaded.
        TestServer.await(() -> label(page).equals("点击关注"));

        tap(followView(page));
        TestServer.await(() -> label(page).equals("已关注"));
        // Hosting the follow list fragment confirms on the server's side that f1002, shown by its
        // team name, is now followed.
        MatchRecycleListFragment followed = MatchRecycleListFragment.newInstance(
                server.url() + "/match/list?sport=football&list=follow", true, true, false, false);
        MatchTestSupport.host(followed);
        TestServer.await(() -> MatchTestSupport.texts(followed.getView()).contains("匈牙利"));

        // A second tap on the same button unfollows the match, and the label returns to
        // not-followed.
        tap(followView(page));
        TestServer.await(() -> label(page).equals("点击关注"));
    }

    @Test
    public void aMatchFollowedFromItsRowJoinsTheFollowTab() throws Exception {
        MatchTestSupport.signIn(server, "10001");
        AppCompatActivity activity = MatchTestSupport.host(new MatchHomepageFragment());
        FragmentManager fm = activity.getSupportFragmentManager();
        // User 10001 already follows the match shown by this team, so the follow tab lists it
        // before any tap.
        TestServer.await(() -> MatchTestSupport.texts(fm, "myFollowFootballMatches").contains("西班牙"));
        // label(rowFollow(...)) is "" until the hot row exists, so this also waits for the row to
        // be laid out.
        TestServer.await(() -> label(rowFollow(fm, "匈牙利")).equals("点击关注"));

        tap(rowFollow(fm, "匈牙利"));
        TestServer.await(() -> label(rowFollow(fm, "匈牙利")).equals("已关注"));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        // After switching to pager page 0, the follow tab's list includes the newly followed
        // match, and the match followed earlier stays in it.
        TestServer.await(() -> MatchTestSupport.texts(fm, "myFollowFootballMatches").contains("匈牙利"));
        assertTrue(MatchTestSupport.texts(fm, "myFollowFootballMatches").contains("西班牙"));

        tap(rowFollow(fm, "匈牙利"));
        TestServer.await(() -> label(rowFollow(fm, "匈牙利")).equals("点击关注"));
    }

    @Test
    public void aFollowTheServerRefusesLeavesTheButtonAsItWas() throws Exception {
        MatchTestSupport.signIn(server, "10002");
        // A plain Fragment is hosted only to obtain an activity for the standalone FollowView.
        AppCompatActivity activity = MatchTestSupport.host(new Fragment());
        FollowView view = new FollowView(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binds the button to f9999, which the server refuses, with the not-followed state.
        view.bind("f9999", false);
        TestServer.await(() -> label(view).equals("点击关注"));

        tap(view);
        // The failure is reported by a toast, and the label must stay as it was.
        TestServer.await(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点击关注", label(view));
    }

    @Test
    public void aSignedOutTapOpensTheLoginPage() throws Exception {
        // No user is signed in for this test.
        MatchDetailActivity page = open("f1002");
        TestServer.await(() -> label(page).equals("点击关注"));
        // Clearing the recorded starts ensures that the check below sees only the launch caused by
        // this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(followView(page));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next != null && next.getComponent().getClassName().endsWith("QuickLoginActivity"));
        // Running the pending work shows that the label still does not change after the login page
        // has opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击关注", label(page));
    }
}
