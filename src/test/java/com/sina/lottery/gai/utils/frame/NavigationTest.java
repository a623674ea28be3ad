/*
 * Checks that each way of opening a page reaches the right activity: Router.openRoute with a route
 * path, IntentController.handleIntent with an open entity parsed by Gson, MainActivity started
 * with a push extra, and MainActivity started with a VIEW intent carrying an app-scheme or https
 * link. Target classes are compared by name as strings, and extras are checked to make sure the
 * link's parameters are carried over.
 */
package com.sina.lottery.gai.utils.frame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.common.entity.BaseOpenEntity;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.gai.push.PushEntity;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pages opened by route path, by the server's open entities, by a push and by a deep link. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Idles the main looper first because some starts are posted instead of made at once. Each
     * call consumes one recorded intent and returns null when none is left.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aRoutePathAndAnOpenEntityEachOpenTheirPage() {
        // The query parameter expertId becomes an extra of the same name on the expert page.
        Router.openRoute("/qt/expertDetail?expertId=e7");
        Intent expert = next();
        assertEquals("com.sina.lottery.gai.expert.ui.ExpertDetailActivity", expert.getComponent().getClassName());
        assertEquals("e7", expert.getStringExtra("expertId"));

        // openType 2 with openInfo.newsId opens the news article and carries newsId as an extra.
        BaseOpenEntity news = new Gson().fromJson("{\"openType\":\"2\",\"title\":\"t\",\"openInfo\":{\"newsId\":\"n42\"}}", BaseOpenEntity.class);
        IntentController.handleIntent(app, news);
        Intent article = next();
        assertEquals("com.sina.lottery.gai.news.ui.NewsContentActivity", article.getComponent().getClassName());
        assertEquals("n42", article.getStringExtra("newsId"));

        // openType 8 with a url opens the web page activity.
        BaseOpenEntity page = new Gson().fromJson("{\"openType\":\"8\",\"title\":\"活动\",\"url\":\"http://127.0.0.1/a\"}", BaseOpenEntity.class);
        IntentController.handleIntent(app, page);
        assertEquals("com.sina.lottery.gai.base.ui.WebViewActivity", next().getComponent().getClassName());
    }

    @Test
    public void aPushAndADeepLinkOpenTheirPageFromTheMainScreen() {
        // Push type 2 opens a match page; its matchid becomes the matchId extra.
        PushEntity push = new PushEntity();
        push.type = 2;
        push.matchid = "f1002";
        push.matchtype = "football";
        // The from=push extra together with push_entity makes MainActivity open the push's page
        // after setup.
        Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("from", "push").putExtra("push_entity", push)).setup();
        Intent match = next();
        assertEquals("com.sina.lottery.match.ui.MatchDetailActivity", match.getComponent().getClassName());
        assertEquals("f1002", match.getStringExtra("matchId"));

        // A mainTab link with tabId=expert selects the expert tab of an already built main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("lotterysports://app/app/mainTab?tabId=expert"), app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.EXPERT, main.getCurrentTag());
    }

    @Test
    public void aColdStartLinkOpensTheMatchTabOnTheLinksSport() throws Exception {
        // A cold-start link whose tabs point to the match tab and whose gameType is nba must
        // select that sport's tab inside the match fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("lotterysports://app/app/mainTab?tabId=match&tab1Id=match&gameType=nba"), app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout sports = main.getSupportFragmentManager().findFragmentByTag(MainActivity.MATCH).getView()
                .findViewById(com.sina.lottery.match.R.id.tabLayout);
        // TabLayout reports -1 while no tab is selected, so the test waits for a real position
        // before it reads the label.
        TestServer.await(() -> sports.getSelectedTabPosition() >= 0);
        assertEquals("篮球", sports.getTabAt(sports.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void anH5LinkToRechargeWithoutAnAddressOpensTheRechargePage() {
        // An https link with from=h5 and to=RechargeActivity but no address opens
        // MarketDetailActivity and forwards discountType unchanged, here "1".
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://lottery.example/open?from=h5&to=RechargeActivity&discountType=1"), app, MainActivity.class)).setup();
        Intent recharge = next();
        assertEquals("com.sina.lottery.gai.shop.MarketDetailActivity", recharge.getComponent().getClassName());
        assertEquals("1", recharge.getStringExtra("discountType"));
    }
}
