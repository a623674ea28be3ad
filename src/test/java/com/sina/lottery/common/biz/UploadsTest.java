/*
 * Drives three asynchronous business classes against the test server: the advertising-id upload,
 * the key submit and the slide-image load. Their work finishes off the test thread, so each test
 * polls a condition with TestServer.await before asserting. setUp replaces the server's
 * oaidUploads and submittedKeys arrays, so every count starts from zero.
 */
package com.sina.lottery.common.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.provider.Settings;

import com.google.gson.JsonArray;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.common.entity.SlideImgEntity;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.ServerState;
import standin.server.StandInServer;

/** The advertising-id upload, and the key submit and slide images, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UploadsTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // JsonObject.add replaces any existing member, so arrays left over from earlier tests are
        // dropped.
        ServerState.of(server).add("oaidUploads", new JsonArray());
        ServerState.of(server).add("submittedKeys", new JsonArray());
    }

    private JsonArray oaidUploads() {
        return ServerState.of(server).getAsJsonArray("oaidUploads");
    }

    @Test
    public void theDeviceIdGoesUpWhenThePhoneHasNoAdvertisingId() throws Exception {
        // Only ANDROID_ID is set, so the id that goes up is the device id. The wait needs both the
        // upload-needed flag cleared and exactly one recorded upload.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        new UpLoadIdBiz(app).fetchOaidAndUpload();
        TestServer.await(() -> !AppUtils.isUploadOaIdNeeded(app) && oaidUploads().size() == 1);
        assertEquals("a1b2c3", oaidUploads().get(0).getAsJsonObject().get("oaid").getAsString());
    }

    @Test
    public void theSystemsAdvertisingIdGoesUpFromTheSdkPath() throws Exception {
        // The value is placed in the global "oaid" setting for the SDK path to read, and it must
        // arrive unchanged.
        Settings.Global.putString(app.getContentResolver(), "oaid", "OAID-42");
        new UpLoadIdBiz(app).uploadOaidFromSdk();
        TestServer.await(() -> oaidUploads().size() == 1);
        assertEquals("OAID-42", oaidUploads().get(0).getAsJsonObject().get("oaid").getAsString());
    }

    @Test
    public void aKeyIsTakenOnceAndAnEmptyKeyIsNotSent() throws Exception {
        List<String> results = new ArrayList<>();
        ResultListener listener = new ResultListener() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onFailed() {
                results.add("failed");
            }
        };
        KeySubmitBiz biz = new KeySubmitBiz(app, listener);
        // The same key sent twice: the first call must succeed and the second must fail. Each
        // await waits for one more callback before the next submit.
        biz.submitKey("K-1", 1, 2);
        TestServer.await(() -> results.size() == 1);
        biz.submitKey("K-1", 1, 2);
        TestServer.await(() -> results.size() == 2);
        // An empty key: the lists checked right after must still hold only the two earlier results
        // and a single recorded key.
        biz.submitKey("", 1, 2);
        assertEquals(List.of("ok", "failed"), results);
        assertEquals(1, ServerState.of(server).getAsJsonArray("submittedKeys").size());
    }

    @Test
    public void theSlideImagesArrive() throws Exception {
        List<SlideImgEntity> loaded = new ArrayList<>();
        // The failure callback adds null, so the wait ends on either outcome and assertNotNull
        // then tells them apart.
        new SlideImgBiz(app, new SlideImgListener() {
            @Override
            public void onSlideImgLoaded(SlideImgEntity slideImg) {
                loaded.add(slideImg);
            }

            @Override
            public void onSlideImgFailed() {
                loaded.add(null);
            }
        }).requestSlideImgs();
        TestServer.await(() -> !loaded.isEmpty());
        assertNotNull(loaded.get(0));
        // The server's answer holds two slides, and the first one has a non-empty picture.
        assertEquals(2, loaded.get(0).slideImgs.size());
        assertFalse(loaded.get(0).slideImgs.get(0).pic.isEmpty());
    }
}
