/*
 * Opens the intelligent home activity twice, once with no home type and once with "szc". Each run
 * waits until the server's answers have filled the screen, then checks the texts shown. In the
 * sports run, the test also taps the hero view and checks which page and expert id the started
 * intent carries. Before each test, setUp calls ExpertTestSupport.start(), so both tests begin
 * from the same server.
 */
package com.sina.lottery.gai.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sina.lottery.gai.expert.ui.ExpertDetailActivity;
import com.sina.lottery.gai.expert.ui.SportsLotteryIntelligentActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The AI home, sports (the 彩神's docs) or digital (digital experts and docs). */
@RunWith(RobolectricTestRunner.class)
public class IntelligentHomeTest {
    @Before
    public void setUp() throws Exception {
        ExpertTestSupport.start();
    }

    /**
     * Builds the activity through setup() and returns its decor view, so the texts of every view
     * on the screen can be searched. A null home type leaves the extra out entirely, and the
     * sports test relies on that to open the home without choosing one.
     */
    private View open(String homeType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportsLotteryIntelligentActivity.class);
        if (homeType != null) intent.putExtra("paoHomeType", homeType);
        return Robolectric.buildActivity(SportsLotteryIntelligentActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void theSportsHomeListsTheHerosDocs() throws Exception {
        View root = open(null);
        // the docs and the experts come in answers of their own
        TestServer.await(() -> ExpertTestSupport.texts(root).containsAll(List.of("彩神：今日二串一", "彩神一号")));
        // The title is checked only after the await, once the answers have arrived, so it is read
        // from a loaded screen.
        assertTrue(ExpertTestSupport.texts(root).contains("智能竞技彩"));

        // a tap on a doc's 彩神 opens the 彩神's page
        root.findViewById(R.id.heroView).performClick();
        // getNextStartedActivity takes the intent the hero tap started from Robolectric's record
        // of started activities. "h1" is the expert id the test expects that intent to carry for
        // the tapped hero.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h1", next.getStringExtra("expertId"));
    }

    @Test
    public void theDigitalHomeListsDigitalExpertsAndTheirDocs() throws Exception {
        // The "szc" extra switches the same activity to the digital home, with its own list and
        // title.
        View root = open("szc");
        TestServer.await(() -> ExpertTestSupport.texts(root).containsAll(List.of("双色球24066期：红球杀六码", "双色球老李")));
        assertTrue(ExpertTestSupport.texts(root).contains("智能数字彩"));
    }
}
