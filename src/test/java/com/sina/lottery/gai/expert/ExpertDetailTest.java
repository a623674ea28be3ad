/*
 * Opens ExpertDetailActivity for expert ids held by ExpertTestSupport's server and checks the
 * profile's texts, with texts gathered from the window by ExpertTestSupport.texts. Follow and
 * notify clicks must change the server's follow records and the page's text. With the app-wide
 * expert push switch off, a guide dialog must come first. setUp turns that switch on before every
 * test, because it lives on a shared INSTANCE and one test turns it off.
 */
package com.sina.lottery.gai.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sina.lottery.common.settings.ExpertPushSettings;
import com.sina.lottery.gai.expert.ui.ExpertDetailActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.ExpertsState;
import standin.server.StandInServer;

/** An expert's profile; follow and push-subscription state; the push switch's guide. */
@RunWith(RobolectricTestRunner.class)
public class ExpertDetailTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ExpertTestSupport.start();
        ExpertPushSettings.INSTANCE.setPushEnabled(true);
    }

    /**
     * The page loads asynchronously. open waits for one of expert e1's document titles, so it only
     * fits e1.
     */
    private ExpertDetailActivity open(String expertId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertDetailActivity.class).putExtra("expertId", expertId);
        ExpertDetailActivity page = Robolectric.buildActivity(ExpertDetailActivity.class, intent).setup().get();
        TestServer.await(() -> ExpertTestSupport.texts(page.getWindow().getDecorView()).contains("英超焦点：曼城主场稳胜"));
        return page;
    }

    @Test
    public void theProfileShowsTheExpertsStatsAndDocsOnSale() throws Exception {
        ExpertDetailActivity page = open("e1");
        List<String> shown = ExpertTestSupport.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("绿茵老炮"));
        // 1200 is e1's follower count before any follow; the next tests expect 1201 after a
        // follow.
        assertTrue(shown.toString(), shown.contains("1200"));
        assertTrue(shown.toString(), shown.contains("8场"));
        assertTrue(shown.toString(), shown.contains("36单"));
        assertTrue(shown.toString(), shown.contains("在售方案"));
    }

    @Test
    public void anExpertWithoutStatsStillListsTheirDocs() throws Exception {
        // Built directly rather than through open, because h1 lacks the e1 document title that
        // open waits for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertDetailActivity.class).putExtra("expertId", "h1");
        ExpertDetailActivity page = Robolectric.buildActivity(ExpertDetailActivity.class, intent).setup().get();
        TestServer.await(() -> ExpertTestSupport.texts(page.getWindow().getDecorView()).contains("彩神：今日二串一"));
    }

    @Test
    public void followingThenTurningOnNoticesIsKeptByTheServer() throws Exception {
        ExpertTestSupport.signIn(server, "10001");
        ExpertDetailActivity page = open("e1");
        View follow = page.findViewById(R.id.tvFollowExpert);
        // The follow and notify area appears only after the page loads for the signed-in user.
        // Following raises the shown count from 1200 to 1201.
        TestServer.await(() -> page.findViewById(R.id.followAndNotifyView).getVisibility() == View.VISIBLE);
        follow.performClick();
        TestServer.await(() -> ExpertTestSupport.texts(page.getWindow().getDecorView()).contains("1201"));
        View notify = page.findViewById(R.id.tvNotifyExpert);
        // Notify is visible right after following. Clicking it must set push to true on the
        // server's first follow record, and the page must show its on-state text.
        assertEquals(View.VISIBLE, notify.getVisibility());
        notify.performClick();
        TestServer.await(() -> ExpertsState.follows(server).get(0).getAsJsonObject().get("push").getAsBoolean());
        TestServer.await(() -> ExpertTestSupport.texts(page.getWindow().getDecorView()).contains("已开启提醒"));

        // The state comes back from the server on the next visit.
        ExpertDetailActivity again = open("e1");
        TestServer.await(() -> ExpertTestSupport.texts(again.getWindow().getDecorView()).contains("已开启提醒"));
    }

    @Test
    public void withTheExpertPushSwitchOffTurningOnNoticesShowsTheGuideFirst() throws Exception {
        // The follow is seeded with push false, so the notify button shows without following on
        // the page.
        ExpertsState.follow(server, "10001", "e1", false);
        ExpertTestSupport.signIn(server, "10001");
        ExpertPushSettings.INSTANCE.setPushEnabled(false);
        ExpertDetailActivity page = open("e1");
        TestServer.await(() -> page.findViewById(R.id.tvNotifyExpert).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.tvNotifyExpert).performClick();
        // With the switch off, the click shows the guide dialog instead of changing the server,
        // whose push flag stays false. The dialog's positive button turns the app-wide switch on.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ExpertTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开启通知后，关注的专家发布新方案时会提醒你"));
        assertEquals(false, ExpertsState.follows(server).get(0).getAsJsonObject().get("push").getAsBoolean());
        ShadowDialog.getLatestDialog().findViewById(com.sina.lottery.base.R.id.base_dialog_positive).performClick();
        assertTrue(ExpertPushSettings.INSTANCE.isPushEnabled());
    }
}
