/*
 * Robolectric tests of the expert doc list screen and of the match doc fragment, run against the
 * test server that ExpertTestSupport.start resets before each test. The screen tests open
 * ExpertDocListActivity either directly or from the Intent that IntentUtil records. The fragment
 * tests build the fragment from an ARouter path with match arguments and host it in a bare
 * activity. Every check waits with TestServer.await for the asynchronous loads and then reads the
 * visible texts through ExpertTestSupport.texts. Two tests change shared state (the served doc
 * tabs, a signed-in user) and put it back in finally blocks.
 */
package com.sina.lottery.gai.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.expert.ui.ExpertDocListActivity;
import com.sina.lottery.gai.update.service.VipConfigBiz;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;
import com.sina.lottery.user.Accounts;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.server.ExpertsState;
import standin.server.StandInServer;

/** All docs by game type; a match's docs with its two tabs; their prices after a coupon. */
@RunWith(RobolectricTestRunner.class)
public class ExpertDocListTest {
    /**
     * Kept from setUp so a test can edit the server's expert data, sign a user in on it, or count
     * the requests it has received.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ExpertTestSupport.start();
    }

    @Test
    public void allDocsOpenOnTheAskedGameType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric the start is only recorded, so the test takes the Intent with
        // getNextStartedActivity and builds the activity from that Intent.
        IntentUtil.toExpertTotalDocList(app, "jclq");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ExpertDocListActivity.class.getName(), next.getComponent().getClassName());
        ExpertDocListActivity page = Robolectric.buildActivity(ExpertDocListActivity.class, next).setup().get();
        ViewPager pager = page.findViewById(R.id.doc_list_vp);
        // Asking for jclq should select the pager's second page (index 1). Waiting on both the
        // adapter and the index covers tabs that arrive after setup returns.
        TestServer.await(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        Fragment basketball = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        TestServer.await(() -> ExpertTestSupport.texts(basketball.getView()).contains("NBA：湖人让分胜"));
        List<String> shown = ExpertTestSupport.texts(basketball.getView());
        assertTrue(shown.toString(), shown.contains("CBA：主队让分胜"));
        // A football doc must be missing, which shows the page lists only its own game type.
        assertFalse(shown.toString(), shown.contains("英超焦点：曼城主场稳胜"));
        assertEquals("竞彩篮球", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void noTabsShowTheErrorViewAndATapRetries() throws Exception {
        // The test relies on docTabs returning the same array the server answers with, so emptying
        // it makes the next tab request return no tabs. The deep copy keeps the originals for the
        // restore.
        JsonArray tabs = ExpertsState.docTabs(server);
        JsonArray saved = tabs.deepCopy();
        while (tabs.size() > 0) tabs.remove(0);
        try {
            ExpertDocListActivity page = Robolectric.buildActivity(ExpertDocListActivity.class).setup().get();
            View error = page.findViewById(R.id.fl_network_error);
            // With no tabs to show, the screen is expected to reveal fl_network_error.
            TestServer.await(() -> error.getVisibility() == View.VISIBLE);
            // The tabs are restored before the tap, so the retry's request gets the three tabs
            // that the wait below counts.
            tabs.addAll(saved);
            error.performClick();
            ViewPager pager = page.findViewById(R.id.doc_list_vp);
            TestServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            // The restore runs only when the try body stopped before its own addAll, so the tabs
            // are never added twice.
            if (tabs.size() == 0) tabs.addAll(saved);
        }
    }

    /** Rebuilt (as on a rotation), the screen loads its tabs again; a tap on the current tab still reloads its list. */
    @Test
    public void theCurrentTabReloadsOnATapAfterTheScreenIsRebuilt() throws Exception {
        // The controller is kept so that recreate can rebuild the activity the way a configuration
        // change would.
        ActivityController<ExpertDocListActivity> screen = Robolectric.buildActivity(ExpertDocListActivity.class).setup();
        TestServer.await(() -> ExpertTestSupport.texts(screen.get().findViewById(R.id.doc_list_vp)).contains("英超焦点：曼城主场稳胜"));
        screen.recreate();
        View pager = screen.get().findViewById(R.id.doc_list_vp);
        TestServer.await(() -> ExpertTestSupport.texts(pager).contains("英超焦点：曼城主场稳胜"));
        // This is a snapshot of the server's request count. Any rise after the tap proves that the
        // tap sent a new request.
        int asked = server.requests();
        ((ViewGroup) ((ViewGroup) screen.get().findViewById(R.id.doc_list_tab)).getChildAt(0)).getChildAt(0).performClick();
        TestServer.await(() -> server.requests() > asked);
    }

    /**
     * Returns the window root of a bare activity hosting the match doc fragment. The fragment is
     * built from the ARouter path with page_source page_match, sportsType "1" and the given match
     * id, so a test can read any text on the page.
     */
    private View matchDocs(String matchId) {
        Bundle args = new Bundle();
        args.putString("page_source", "page_match");
        args.putString("sportsType", "1");
        args.putString("matchId", matchId);
        Fragment docs = (Fragment) ARouter.getInstance().build("/qt/fragmentExpertDocList").with(args).navigation();
        return ExpertTestSupport.host(docs).getWindow().getDecorView();
    }

    @Test
    public void aMatchShowsItsRedExpertsDocsFirst() throws Exception {
        // Match m1's first tab has to show its docs while the second tab's doc is still hidden.
        View root = matchDocs("m1");
        TestServer.await(() -> ExpertTestSupport.texts(root).contains("英超焦点：曼城主场稳胜"));
        assertFalse(ExpertTestSupport.texts(root).contains("欧冠：双方进球"));
        // Tapping secondTab must load the doc that was missing before.
        root.findViewById(R.id.secondTab).performClick();
        TestServer.await(() -> ExpertTestSupport.texts(root).contains("欧冠：双方进球"));
    }

    @Test
    public void aSignedInUsersCouponLowersTheDocPrices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signs in user 10001 through the user service with a new session from the server.
        ExpertTestSupport.signIn(server, "10001");
        try {
            // Precondition: the user holds at least one coupon. Without one, no after-coupon price
            // could appear.
            assertTrue(Accounts.coupons() > 0);
            View root = matchDocs("m1");
            // Any text that starts with 券后 marks a price after the coupon.
            TestServer.await(() -> ExpertTestSupport.texts(root).stream().anyMatch(t -> t.startsWith("券后")));
        } finally {
            // Logs out even when a check fails, so later tests start signed out.
            Router.getUserService().logout(app);
        }
    }

    @Test
    public void anEmptyFirstTabSwitchesToTheSecond() throws Exception {
        // Match m2's first tab has no docs, so the fragment is expected to move to the second tab,
        // show its doc and mark secondTab selected.
        View root = matchDocs("m2");
        TestServer.await(() -> ExpertTestSupport.texts(root).contains("西甲：皇马客场不败"));
        assertTrue(root.findViewById(R.id.secondTab).isSelected());
    }

    @Test
    public void theWindvaneOverAMatchsDocsStaysLockedForASignedOutUser() throws Exception {
        // Signs out first so the unlock header shows its signed-out state.
        Router.getUserService().logout(RuntimeEnvironment.getApplication());
        // The app loads the member config at start; the unlock button reads it.
        VipConfigBiz config = new VipConfigBiz(RuntimeEnvironment.getApplication(), null);
        // Loads the member config the way app start would, and waits until it is cached, so the
        // unlock button has something to read.
        config.requestVipConfig();
        TestServer.await(() -> config.getCachedVipConfig() != null);
        View root = matchDocs("m1001");
        // arrowContainer may not exist until the header is inflated, so the null check sits inside
        // the wait.
        TestServer.await(() -> root.findViewById(R.id.arrowContainer) != null
                && root.findViewById(R.id.arrowContainer).getVisibility() == View.VISIBLE);
        List<String> header = ExpertTestSupport.texts(root.findViewById(R.id.arrowView));
        assertTrue(header.toString(), header.contains("免费解锁"));
        TestServer.await(() -> ExpertTestSupport.texts(root).contains("英超：曼城对利物浦看主胜"));
    }
}
