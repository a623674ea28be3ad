package com.sina.lottery.gai.news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.gai.personal.PersonalTestSupport;
import com.sina.lottery.sports.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** C1 the home feed: the server's modules in the server's order; in review, no expert or ad module. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Before
    public void setUp() throws Exception {
        AreaTests.start();
    }

    private List<String> home() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragmentV2()).commitNow();
        AreaTests.await(() -> PersonalTestSupport.texts(activity).contains("开奖公告"));
        return PersonalTestSupport.texts(activity);
    }

    @Test
    public void theHomeShowsTheServersModulesInItsOrder() throws Exception {
        // past the app store's review
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "xp_app_config", "is_app_checked", false);
        List<String> shown = home();
        int matches = shown.indexOf("热门比赛");
        int draws = shown.indexOf("开奖公告");
        int experts = shown.indexOf("专家专栏");
        assertTrue(shown.toString(), 0 <= matches && matches < draws && draws < experts);
    }

    @Test
    public void inReviewTheExpertColumnStaysOut() throws Exception {
        List<String> shown = home();
        assertTrue(shown.contains("热门比赛"));
        assertFalse(shown.toString(), shown.contains("专家专栏"));
    }
}
