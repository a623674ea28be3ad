/*
 * Checks what the main screen does at start, driven by the app config the server returns. It
 * covers the update page, the new-user and home popups with their show rules, the floating icon, a
 * notice, and the hide switch. It also covers reloading the match tab on reselect and tab icons
 * fetched from the server. start() fetches the config through AppConfigBiz, puts it in
 * MainActivity's intent and lets the main looper settle, so tests edit the server's config first
 * and may call start() again to see a second start. setUp copies the server state and
 * restoreServerState puts it back after each test.
 */
package com.sina.lottery.gai.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.gai.personal.PersonalTestSupport;
import com.sina.lottery.gai.update.entity.AppConfigInfoEntity;
import com.sina.lottery.gai.update.handle.AppConfigCallback;
import com.sina.lottery.gai.update.handle.AppConfigPresenter;
import com.sina.lottery.gai.update.service.AppConfigBiz;
import com.sina.lottery.gai.update.ui.ActiveDialog;
import com.sina.lottery.gai.update.ui.UpdateActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.ServerState;
import standin.server.StandInServer;

/** Start-up prompts (popups, floating icon, notice), tab reselect and server tab icons on the main screen, from the server's app config. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    private StandInServer server;
    /**
     * A reference into the server's live appConfig object rather than a copy. Edits made through
     * it change what the next config request returns.
     */
    private JsonObject config;
    /**
     * A deep copy of the whole server state, taken before the test changes anything.
     */
    private JsonObject seeded;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        seeded = ServerState.of(server).deepCopy();
        app = RuntimeEnvironment.getApplication();
        config = ServerState.of(server).getAsJsonObject("appConfig");
    }

    /** What a test offers or switches on stays in the one server: the next test starts from the state before. */
    @After
    public void restoreServerState() {
        // Puts each top-level member of the copy back under its key. Gson's add replaces an
        // existing value, so objects a test edited in place are swapped for the seeded ones.
        for (Map.Entry<String, JsonElement> e : seeded.entrySet()) {
            ServerState.of(server).add(e.getKey(), e.getValue());
        }
    }

    private MainActivity start() throws Exception {
        // The AtomicReference carries the config from the callback to the test thread, which polls
        // it until set.
        AtomicReference<AppConfigInfoEntity> got = new AtomicReference<>();
        new AppConfigBiz(app, new AppConfigCallback() {
            @Override
            public void appConfig(AppConfigInfoEntity m) {
                got.set(m);
            }

            @Override
            public void configFailed() {
            }
        }).requestAppConfig();
        TestServer.await(() -> got.get() != null);
        // Clears Robolectric's record of dialogs so that shown() sees only dialogs from this
        // start, not from an earlier one.
        ShadowDialog.reset();
        // The entity is cast to Parcelable so that putExtra resolves to the Parcelable overload.
        Intent intent = new Intent(app, MainActivity.class).putExtra("app_config_obj", (android.os.Parcelable) got.get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Running the main looper's pending tasks lets posted start-up work, such as showing a
        // popup, happen before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the latest dialog only while it is showing, so a dismissed or never-shown dialog
     * counts as none.
     */
    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Turns a config entry on. It sets a picture URL on the test server, a style, androidFlag and
     * ifStart "1". As the assert messages below name them, style "1" shows once, "2" always, "3"
     * only signed out and "4" daily.
     */
    private void offer(String part, String style, Object flag) {
        JsonObject p = config.getAsJsonObject(part);
        p.addProperty("pic", server.url() + "/pic/" + part + ".png");
        p.addProperty("style", style);
        // Any flag that is not a Boolean is cast to Number, so passing some other type throws
        // ClassCastException.
        if (flag instanceof Boolean) p.addProperty("androidFlag", (Boolean) flag);
        else p.addProperty("androidFlag", (Number) flag);
        p.addProperty("ifStart", "1");
    }

    @Test
    public void signedOutUserGetsTheNewUserPopupOnceThenTheHomePopup() throws Exception {
        offer("popupNewUser", "1", 1);
        offer("popup", "1", true);
        start();
        Dialog newUser = shown();
        assertTrue("new-user popup on the first start", newUser instanceof ActiveDialog);
        // Closing the new-user popup and idling lets the home popup show next, and it must be a
        // different dialog object.
        newUser.findViewById(R.id.dialog_active_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = shown();
        assertTrue("home popup follows", popup instanceof ActiveDialog && popup != newUser);
        popup.findViewById(R.id.dialog_active_close).performClick();

        // A second start, after both popups have been shown once, must show no dialog.
        start();
        assertNull("rule 'once': neither shows on the next start", shown());
    }

    @Test
    public void notUpdatingNowGoesOnToTheNewUserPopup() throws Exception {
        // A latest version one above the app's own makes start offer the update page before any
        // popup.
        config.getAsJsonObject("latestVersionInfo").addProperty("latestVersionNo", BaseApplication.appVersion + 1);
        offer("popupNewUser", "1", 1);
        MainActivity main = start();
        Intent offered = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), offered.getComponent().getClassName());
        assertNull("the popup waits for the update page", shown());
        // The update page is built from the offered intent. Tapping ignore sets its result, which
        // is handed back to MainActivity as the page's result.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, offered).setup().get();
        update.findViewById(R.id.ingore_update).performClick();
        shadowOf(main).receiveResult(offered, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        // The new-user popup shows only after that result, and not necessarily at once, hence the
        // wait.
        TestServer.await(() -> shown() instanceof ActiveDialog);
    }

    @Test
    public void alwaysShowsOnEveryStartAndDailyOnlyOncePerDay() throws Exception {
        offer("popup", "2", true);
        start();
        assertTrue(shown() instanceof ActiveDialog);
        start();
        assertTrue("rule 'always'", shown() instanceof ActiveDialog);

        // The same popup is switched to the daily style while the earlier shows stay recorded. The
        // first start shows it, and the second on the same day does not.
        offer("popup", "4", true);
        start();
        assertTrue(shown() instanceof ActiveDialog);
        start();
        assertNull("rule 'daily': not twice a day", shown());
    }

    @Test
    public void theSignedOutRuleSkipsSignedInUsers() throws Exception {
        offer("popup", "3", true);
        start();
        assertTrue(shown() instanceof ActiveDialog);
        // The user is logged out in finally so later tests start signed out even when the
        // assertion fails.
        PersonalTestSupport.signIn(server, "10002");
        try {
            start();
            assertFalse("rule 'signed out'", shown() instanceof ActiveDialog);
        } finally {
            Router.getUserService().logout(app);
        }
    }

    @Test
    public void theFloatingIconShowsOnItsTabUntilClosed() throws Exception {
        JsonObject icon = config.getAsJsonObject("floatingWindow");
        // The icon is switched on in the config before start, with its link pointing at the test
        // server.
        icon.addProperty("androidFlag", true);
        icon.addProperty("androidUrl", server.url() + "/activity");
        MainActivity main = start();
        View floating = main.findViewById(R.id.float_activity_container);
        assertEquals(View.VISIBLE, floating.getVisibility());
        TabLayout tabs = main.findViewById(R.id.tablayout_fragments);
        // Tab 2 hides the icon. Back on tab 0 the close button is tapped, and switching away and
        // back must not show it again.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("only on the news tab", View.GONE, floating.getVisibility());
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_close).performClick();
        tabs.getTabAt(2).select();
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("closed stays closed", View.GONE, floating.getVisibility());
    }

    @Test
    public void aOnceNoticeShowsOnTheFirstStartOnly() throws Exception {
        // The notice is added under a new top-level announcement key. With type "1" it is expected
        // on the first start only, so the second start shows nothing.
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "n2");
        notice.addProperty("type", "1");
        notice.addProperty("msg", "系统维护");
        ServerState.of(server).add("announcement", notice);
        start();
        TestServer.await(() -> shown() instanceof CommonDialog);
        start();
        assertNull(shown());
    }

    @Test
    public void theHideSwitchShowsNothing() throws Exception {
        offer("popupNewUser", "2", 1);
        offer("popup", "2", true);
        // With chnlHideSwitch on, even popups of the always style must not show.
        config.addProperty("chnlHideSwitch", true);
        start();
        assertNull(shown());
    }

    @Test
    public void reselectingTheMatchTabLoadsItsListAgain() throws Exception {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.tablayout_fragments);
        tabs.getTabAt(1).select();
        TestServer.await(() -> shows(main, "5:1"));
        // Changes the first match's home score on the server, so a reload can be told apart from
        // the first load by the text "6:1".
        JsonObject match = ServerState.of(server).getAsJsonArray("matches").get(0).getAsJsonObject();
        match.addProperty("homeScore", "6");
        // taps close together count as one; earlier tests' taps are on a clock that ran ahead
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // Selecting the already selected tab is the reselect that must load the list again.
        tabs.getTabAt(1).select();
        TestServer.await(() -> shows(main, "6:1"));
    }

    /**
     * Searches the whole window for views whose text contains the given text; the list stays empty
     * when none does.
     */
    private static boolean shows(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String title(MainActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.tablayout_fragments);
        // Reads a tab's title from its custom view, so every tab read here must have one with an
        // indicator_text view.
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.indicator_text)).getText().toString();
    }

    /** Turns the config's tab update on, lets the first start download the server's icons, and starts again. */
    private MainActivity startAfterTabIconsDownload() throws Exception {
        // isUpdateTab makes the first start fetch the icons. The titles are checked on a later
        // start, so there are two starts with a wait in between.
        config.addProperty("isUpdateTab", true);
        start();
        awaitTabIcons();
        return start();
    }

    /** Waits until the app has the server's tab icons and keeps their time. */
    private void awaitTabIcons() throws Exception {
        // The download counts as done when the cached tabs time equals the server's updateTime.
        long time = ServerState.of(server).getAsJsonObject("tabs").get("updateTime").getAsLong();
        TestServer.await(() -> AppConfigPresenter.getCacheTabsTime() == time);
    }

    @Test
    public void serverTabIconsReplaceTheBuiltInTabsOnTheNextStart() throws Exception {
        MainActivity main = startAfterTabIconsDownload();
        // The server's first tab title replaces the built-in one.
        assertEquals("资讯", title(main, 0));
        // the server's fourth tab has no place in the app: the personal tab takes the fifth
        assertEquals("我", title(main, 3));
    }

    @Test
    public void aTabIconTheServerCantGiveLeavesTheBuiltInTabs() throws Exception {
        JsonObject tab = ServerState.of(server).getAsJsonObject("tabs").getAsJsonArray("tabs").get(2).getAsJsonObject();
        // Pointing the third tab's icon at a path with no icon makes the download fail, so the
        // built-in titles stay in place.
        tab.addProperty("url", "/app/noSuchIcon");
        MainActivity main = startAfterTabIconsDownload();
        assertEquals(app.getString(R.string.main_tab_home), title(main, 0));
        // the broken cache is dropped and the icons are fetched again (their end is awaited here,
        // not heard in the next test)
        awaitTabIcons();
    }
}
