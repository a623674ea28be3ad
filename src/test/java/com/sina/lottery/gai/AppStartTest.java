/*
 * Follows a start from the launcher icon as Robolectric builds it: the manifest's application,
 * LauncherActivity asking for the user agreement on a first start, then MainActivity. Each
 * activity is built from the intent the previous one started, read from its shadow, so data passes
 * along as it would on a device. The tests cover accepting and browsing the four tabs, declining,
 * a link that arrives before the agreement, a newer agreement version alongside an upgrade flag
 * without version info, and the manifest's permissions. texts() flattens a view tree's visible
 * text for printing.
 */
package com.sina.lottery.gai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.sina.lottery.gai.launcher.LauncherActivity;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.gai.match.SportsLotteryFragment;
import com.sina.lottery.gai.news.HomeFragmentV2;
import com.sina.lottery.gai.personal.PersonalFragment;
import com.sina.lottery.gai.update.handle.ActiveController;
import com.sina.lottery.match.MatchHomepageFragment;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.server.ServerState;
import standin.server.StandInServer;

/**
 * The start from the launcher icon, as Android makes it: the manifest's application (the hot-fix
 * entry, which starts ClientApplication), LauncherActivity with the agreement on a first start,
 * then MainActivity and its four tabs. It prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void aFirstStartShowsTheAgreementAndAcceptingOpensTheMainScreenWithItsFourTabs() throws Exception {
        TestServer.startFirstRun();
        // Robolectric creates the manifest's application class, which must be the hot-fix entry.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PaoHotfixApplication);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The agreement is the latest dialog shown while the launcher was being set up.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue("the agreement is asked on a first start", agreement.isShowing());

        // Accepting records a positive agreement version. The launcher then finishes
        // asynchronously, so the test waits for isFinishing.
        agreement.findViewById(com.sina.lottery.base.R.id.base_dialog_positive).performClick();
        assertTrue(new ActiveController(launcher).getUserAgreementVersion(launcher) > 0);
        TestServer.await(launcher::isFinishing);
        // The launcher's next intent must target MainActivity and carry the app config as a
        // parcelable extra.
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull("the app config came with it", main.getParcelableExtra(LauncherActivity.APP_CONFIG_OBJ));

        // Building MainActivity from that same intent hands it the config the launcher fetched.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout_fragments);
        assertEquals(4, tabs.getTabCount());
        Class<?>[] pages = {HomeFragmentV2.class, MatchHomepageFragment.class, SportsLotteryFragment.class, PersonalFragment.class};
        // Each tab is selected in order, and the main looper is idled so the fragment change runs.
        // The fragment under the activity's current tag must be the expected class and visible.
        // The tab label and the page's texts are then printed.
        for (int i = 0; i < pages.length; i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(activity.getCurrentTag());
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.isVisible());
            System.out.println("[tab " + (i + 1) + "] " + ((TextView) tabs.getTabAt(i).getCustomView()
                    .findViewById(R.id.indicator_text)).getText() + ": " + texts(shown.getView()));
        }
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        // Clicking the negative button finishes the launcher and leaves the recorded version at
        // zero or below.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(com.sina.lottery.base.R.id.base_dialog_negative).performClick();
        assertTrue(launcher.isFinishing());
        assertTrue(new ActiveController(launcher).getUserAgreementVersion(launcher) <= 0);
    }

    @Test
    public void aLinkOnAFirstStartGoesThroughTheAgreementAndAsksNothingBefore() throws Exception {
        StandInServer server = TestServer.startFirstRun();
        // The request count is taken before the link, then compared once the agreement is showing,
        // to prove no request came first.
        int asked = server.requests();
        // The link targets MainActivity directly, with tabId=expert. On a first start,
        // MainActivity must finish and start the launcher instead.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lotterysports://app/app/mainTab?tabId=expert"),
                RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertTrue(linked.isFinishing());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, shadowOf(linked).getNextStartedActivity()).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue("the agreement is asked", agreement.isShowing());
        assertEquals("nothing is asked before the agreement", asked, server.requests());

        agreement.findViewById(com.sina.lottery.base.R.id.base_dialog_positive).performClick();
        TestServer.await(launcher::isFinishing);
        // After acceptance, the launcher's next intent opens MainActivity. Once the looper idles,
        // it must show the tab the link named.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the link opens after it", MainActivity.EXPERT, main.getCurrentTag());
    }

    @Test
    public void agreeingToANewerAgreementWithAnUpgradeButNoVersionInfoKeepsTheMainScreen() throws Exception {
        JsonObject state = ServerState.of(TestServer.startFirstRun());
        // deepCopy leaves the seeded config untouched so it can be restored. Only the copy loses
        // latestVersionInfo and gains the upgrade flag and agreement version 2.
        JsonObject seeded = state.getAsJsonObject("appConfig"), config = seeded.deepCopy();
        config.remove("latestVersionInfo");
        config.addProperty("upgrade", true);
        config.addProperty("userAgreementVerno", 2); // newer than the one the launcher records
        // Replacing appConfig in the server state means the launcher fetches the modified config.
        state.add("appConfig", config);
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(com.sina.lottery.base.R.id.base_dialog_positive).performClick();
            TestServer.await(launcher::isFinishing);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
            // MainActivity asks again because version 2 is newer than the recorded one. Accepting
            // records 2, and the screen stays open despite upgrade being true.
            Dialog agreement = ShadowDialog.getLatestDialog();
            assertTrue("the newer agreement is asked", agreement.isShowing());
            agreement.findViewById(com.sina.lottery.base.R.id.base_dialog_positive).performClick();
            assertEquals(2, new ActiveController(main).getUserAgreementVersion(main));
            assertFalse(main.isFinishing());
        } finally {
            // Runs even if an assertion fails, so the server state is left with its seeded config.
            state.add("appConfig", seeded);
        }
    }

    @Test
    public void theManifestDeclaresThePermissionsTheCodeAsksFor() throws Exception {
        // requestedPermissions lists what the manifest declares, and GET_PERMISSIONS is needed for
        // it to be filled in.
        Application app = RuntimeEnvironment.getApplication();
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // the photo picker and the update's storage, installing the update, a long press in the
        // messages, the push and coupon notifications
        for (String permission : new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.VIBRATE, Manifest.permission.POST_NOTIFICATIONS}) {
            // The message is the permission name, so a failure names the missing one.
            assertTrue(permission, declared.contains(permission));
        }
    }

    /**
     * Depth-first, in child order, it collects the text of every shown TextView with non-empty
     * text, each followed by " | ". Hidden or empty TextViews add nothing, and any other non-group
     * view also adds nothing.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
