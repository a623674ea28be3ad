/*
 * Tests the app update path. AppConfigBiz asks the server for its appConfig, whose
 * latestVersionInfo the tests edit through ServerState, and reports whether it is an upgrade.
 * IntentUtil.showUpdateDialog starts UpdateActivity, and its update button first opens the
 * unknown-sources setting and then starts UpdateService, which enqueues the APK with the system
 * DownloadManager. Tests build each recorded activity or service themselves and also check a
 * forced update's back key and the case with no download manager.
 */
package com.sina.lottery.gai.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.TextView;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.gai.update.entity.AppConfigInfoEntity;
import com.sina.lottery.gai.update.handle.AppConfigCallback;
import com.sina.lottery.gai.update.service.AppConfigBiz;
import com.sina.lottery.gai.update.service.UpdateService;
import com.sina.lottery.gai.update.ui.UpdateActivity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.ServerState;
import standin.server.StandInServer;

/** The server offers a newer version, the update page shows it, and updating starts the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * The Robolectric application, used to start pages and read the activities and services it
     * records.
     */
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Removes starts recorded at app launch, so getNextStartedService later returns only what
        // the update flow starts.
        shadowOf(app).clearStartedServices(); // the push service, started with the app
    }

    /**
     * Requests the app config and waits until the callback stores the entity. configFailed stores
     * nothing, so after a failed request the await keeps polling for a result that never comes.
     */
    private AppConfigInfoEntity askConfig() throws Exception {
        // The AtomicReference gives the callback a holder it can set and makes the value visible
        // to the polling code.
        AtomicReference<AppConfigInfoEntity> config = new AtomicReference<>();
        new AppConfigBiz(app, new AppConfigCallback() {
            @Override
            public void appConfig(AppConfigInfoEntity m) {
                config.set(m);
            }

            @Override
            public void configFailed() {
            }
        }).requestAppConfig();
        TestServer.await(() -> config.get() != null);
        return config.get();
    }

    @Test
    public void aNewerVersionIsOfferedAndUpdatingDownloadsIt() throws Exception {
        // latestVersionNo is set above the running app's version so that the config reports an
        // upgrade.
        ServerState.of(server).getAsJsonObject("appConfig").getAsJsonObject("latestVersionInfo").addProperty("latestVersionNo", BaseApplication.appVersion + 1);
        // downloadAddr points at the server's APK path, which must reappear in the service intent
        // below.
        ServerState.of(server).getAsJsonObject("appConfig").getAsJsonObject("latestVersionInfo").addProperty("downloadAddr", server.url() + "/app/latest.apk");
        AppConfigInfoEntity config = askConfig();
        assertTrue(config.isUpgrade());

        IntentUtil.showUpdateDialog(app, config.getLatestVersionInfo());
        // showUpdateDialog starts an activity; its recorded intent is built into UpdateActivity
        // here.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), page.getComponent().getClassName());
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, page).setup().get();
        assertEquals("V3.1.0", ((TextView) update.findViewById(R.id.tvVersionName)).getText().toString());

        // The system's download manager is there; installing unknown apps is allowed in settings.
        PackageInfo downloads = new PackageInfo();
        // Registering a package with the download provider's name lets the update button go ahead;
        // the test without it expects nothing to start.
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        update.findViewById(R.id.goto_update).performClick();
        // The first click opens the unknown-app-sources setting; handing RESULT_OK back lets the
        // page continue to the download.
        Intent settings = shadowOf(update).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(update).receiveResult(settings, Activity.RESULT_OK, null);

        // The download runs in UpdateService, which gets the APK URL as an extra, and the update
        // page then finishes.
        Intent download = shadowOf(update).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.url() + "/app/latest.apk", download.getStringExtra(" update_apk_url"));
        assertTrue(update.isFinishing());
    }

    @Test
    public void theCurrentVersionIsNotAnUpdate() throws Exception {
        // A latest version equal to the running one is not an upgrade.
        ServerState.of(server).getAsJsonObject("appConfig").getAsJsonObject("latestVersionInfo").addProperty("latestVersionNo", BaseApplication.appVersion);
        assertFalse(askConfig().isUpgrade());
    }

    @Test
    public void withoutTheDownloadManagerUpdatingDoesNothing() throws Exception {
        // The download provider is not registered here, so the click starts no activity or service
        // and the page stays open.
        AppConfigInfoEntity.UpdateInfoBean info = askConfig().getLatestVersionInfo();
        info.setDownloadAddr(server.url() + "/app/latest.apk");
        IntentUtil.showUpdateDialog(app, info);
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        update.findViewById(R.id.goto_update).performClick();
        assertNull(shadowOf(update).getNextStartedActivity());
        assertNull(shadowOf(update).getNextStartedService());
        assertFalse(update.isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBeLeftWithBack() throws Exception {
        AppConfigInfoEntity.UpdateInfoBean info = askConfig().getLatestVersionInfo();
        // upgradeType 1 makes the update forced: the back key does not finish the page, and the
        // ingore_update button is hidden.
        info.setUpgradeType("1");
        IntentUtil.showUpdateDialog(app, info);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull(page);
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, page).setup().get();
        // onKeyDown is called directly with a back key-down event instead of dispatching it
        // through the window.
        update.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(update.isFinishing());
        assertEquals(android.view.View.GONE, update.findViewById(R.id.ingore_update).getVisibility());
    }

    @Test
    public void theUpdateServiceHandsTheApkToTheDownloadManager() {
        Intent start = new Intent(app, UpdateService.class).putExtra(" update_apk_url", server.url() + "/app/latest.apk");
        // create() followed by startCommand(flags 0, startId 1) runs the service's onStartCommand
        // with the start intent.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager shadow = shadowOf(dm);
        // Exactly one download request is enqueued for each start command.
        assertEquals(1, shadow.getRequestCount());
        // The service saves the DownloadManager id in preferences under download_apk_id; -1 is
        // what comes back when nothing was saved.
        long id = (Long) com.sina.lottery.base.utils.storage.PreferenceUtils.get(app, UpdateService.PREF_NAME, "download_apk_id", -1L);
        assertEquals(server.url() + "/app/latest.apk", shadowOf(shadow.getRequest(id)).getUri().toString());
        // The service also shows the update_apk_remind toast.
        assertEquals(app.getString(R.string.update_apk_remind), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
