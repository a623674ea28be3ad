package com.sina.lottery.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sina.lottery.base.BaseApplication;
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
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.server.StandInServer;

/** F4: following a match from its page, and the sign-in it needs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MatchFollowTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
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

    private static FollowView followView(MatchDetailActivity page) {
        android.view.ViewGroup box = page.findViewById(R.id.flMatchDetailFollow);
        return box.getChildCount() == 0 ? null : (FollowView) box.getChildAt(0);
    }

    private static String label(MatchDetailActivity page) {
        FollowView view = followView(page);
        return view == null ? "" : ((TextView) view.findViewById(R.id.tvFollow)).getText().toString();
    }

    private static void tap(FollowView view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void aSignedInUserFollowsAndUnfollowsAMatch() throws Exception {
        MatchTestSupport.signIn(server, "10002");
        MatchDetailActivity page = open("f1002");
        TestServer.await(() -> label(page).equals("点击关注"));

        tap(followView(page));
        TestServer.await(() -> label(page).equals("已关注"));
        MatchRecycleListFragment followed = MatchRecycleListFragment.newInstance(
                server.url() + "/match/list?sport=football&list=follow", true, true, false, false);
        MatchTestSupport.host(followed);
        TestServer.await(() -> MatchTestSupport.texts(followed.getView()).contains("匈牙利"));

        tap(followView(page));
        TestServer.await(() -> label(page).equals("点击关注"));
    }

    @Test
    public void aSignedOutTapOpensTheLoginPage() throws Exception {
        MatchDetailActivity page = open("f1002");
        TestServer.await(() -> label(page).equals("点击关注"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(followView(page));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next != null && next.getComponent().getClassName().endsWith("QuickLoginActivity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击关注", label(page));
    }
}
