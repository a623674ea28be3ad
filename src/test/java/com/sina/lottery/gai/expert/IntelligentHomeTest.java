package com.sina.lottery.gai.expert;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sina.lottery.gai.expert.ui.SportsLotteryIntelligentActivity;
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
        assertTrue(ExpertTestSupport.texts(root).contains("智能竞技彩"));
    }

    @Test
    public void theDigitalHomeListsDigitalExpertsAndTheirDocs() throws Exception {
        View root = open("szc");
        TestServer.await(() -> ExpertTestSupport.texts(root).containsAll(List.of("双色球24066期：红球杀六码", "双色球老李")));
        assertTrue(ExpertTestSupport.texts(root).contains("智能数字彩"));
    }
}
