/*
 * Robolectric tests of the match settings page. Each switch row is found by its label, tapped, and
 * then checked against the MatchSettings singleton or against what a match list shows afterwards.
 * setUp gets the StandInServer from MatchTestSupport.start, and tearDown calls
 * MatchTestSupport.finish to destroy the hosted activities and sign out. List checks poll with
 * TestServer.await, because list data comes back from the server and is laid out on the main
 * looper.
 */
package com.sina.lottery.match;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.sina.lottery.common.settings.MatchSettings;
import com.sina.lottery.match.ui.MatchRecycleListFragment;
import com.sina.lottery.match.ui.MatchSettingActivity;
import com.sina.lottery.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** The match settings page stores a switch, and the lists show what it asks for. */
@RunWith(RobolectricTestRunner.class)
public class MatchSettingTest {
    /**
     * Kept from setUp so the first test can build a list address from url().
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = MatchTestSupport.start();
    }

    /**
     * Looks only at the direct children of llMatchSettings, so a Switch nested deeper is never
     * found; the first one whose text equals the label exactly wins. It throws AssertionError
     * instead of returning null, and aBasketballPageHasNoCardRows relies on that to detect a
     * missing row.
     */
    private static Switch row(MatchSettingActivity page, String label) {
        ViewGroup rows = page.findViewById(R.id.llMatchSettings);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i);
            if (v instanceof Switch && ((Switch) v).getText().toString().equals(label)) return (Switch) v;
        }
        throw new AssertionError("no row " + label);
    }

    @After
    public void tearDown() {
        MatchTestSupport.finish();
    }

    @Test
    public void showingRanksPutsThemBesideTheTeams() throws Exception {
        // KEY_IS_FOOTBALL set to true opens the football page, whose rank switch writes
        // getShowRankFootball.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchSettingActivity.class).putExtra("KEY_IS_FOOTBALL", true);
        MatchSettingActivity page = Robolectric.buildActivity(MatchSettingActivity.class, intent).setup().get();
        Switch ranks = row(page, "显示排名");
        assertFalse("ranks are hidden at first", ranks.isChecked());
        // The tap toggles the switch and the page writes the change to MatchSettings at once, so
        // the next line can read it without running the looper.
        ranks.performClick();
        assertTrue(MatchSettings.INSTANCE.getShowRankFootball());

        // The list is built after the setting changes, so it lays out its rows with ranks shown;
        // the address asks the server for the hot football list.
        MatchRecycleListFragment list = MatchRecycleListFragment.newInstance(
                server.url() + "/match/list?sport=football&list=hot", true, false, false, false);
        MatchTestSupport.host(list);
        // Passes once some shown text equals the team label with its rank in brackets in front.
        TestServer.await(() -> MatchTestSupport.texts(list.getView()).contains("[16]德国 黄1"));
    }

    @Test
    public void aSettingShowsOnReturnToTheList() throws Exception {
        // The first wait, on the label without a rank, proves the list was laid out before the
        // setting changed.
        AppCompatActivity activity = MatchTestSupport.host(new MatchHomepageFragment());
        FragmentManager fm = activity.getSupportFragmentManager();
        TestServer.await(() -> MatchTestSupport.texts(fm, "footballMatchListHot").contains("德国 黄1"));
        // Robolectric records the intent that ivSwitch starts instead of starting it, so the
        // intent is taken from the shadow application and the settings page is built from it by
        // hand.
        activity.findViewById(R.id.ivSwitch).performClick();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // leaveAndReturn stops the host, runs the settings page while the host is stopped, then
        // restarts and resumes it; the list must pick up the new setting on that return.
        MatchTestSupport.leaveAndReturn(activity, () -> {
            MatchSettingActivity page = Robolectric.buildActivity(MatchSettingActivity.class, started).setup().get();
            row(page, "显示排名").performClick();
            page.finish();
        });
        TestServer.await(() -> MatchTestSupport.texts(fm, "footballMatchListHot").contains("[16]德国 黄1"));
    }

    @Test
    public void aBasketballPageHasNoCardRows() throws Exception {
        // startSelf with false asks for the basketball page, and the intent it starts is read back
        // to build the activity.
        MatchSettingActivity.startSelf(RuntimeEnvironment.getApplication(), false);
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MatchSettingActivity page = Robolectric.buildActivity(MatchSettingActivity.class, started).setup().get();
        // Called only for its throw: the basketball page must have this score-sound row.
        row(page, "得分声音");
        // If the row is missing, row throws AssertionError, which is caught as the expected
        // outcome; if the row is found, the IllegalStateException is not an AssertionError, so it
        // escapes and fails the test.
        try {
            row(page, "红牌声音");
            throw new IllegalStateException("a basketball page shows a red-card row");
        } catch (AssertionError expected) {
        }
    }

    @Test
    public void eachSwitchKeepsTheInMemorySettingsInStep() {
        // Works on MatchSettings alone, with no page; the yellow card is set on first, so a
        // red-card change that touched it would show.
        MatchSettings.INSTANCE.setYellowCardEnabled(true);
        MatchSettings.INSTANCE.setRedCardSound(false);
        assertFalse(MatchSettings.INSTANCE.getFootballSettings().getRedCardSound());
        assertTrue("the red-card sound leaves the yellow cards alone", MatchSettings.INSTANCE.getFootballSettings().getYellowCard());
        // With both basketball score sound and vibration off, isScoreSettingEnabled with false,
        // the same flag startSelf uses for basketball, must report off.
        MatchSettings.INSTANCE.setScoreSoundBasketball(false);
        MatchSettings.INSTANCE.setScoreVibrationBasketball(false);
        assertFalse(MatchSettings.INSTANCE.isScoreSettingEnabled(false));
    }
}
