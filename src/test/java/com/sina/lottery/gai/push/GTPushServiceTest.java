/*
 * Runs the push service by hand under Robolectric. The first test wraps a pass-through payload in
 * the SDK's intent and starts the service with it. It then checks the single notification it
 * posts, and that the notification's tap intent opens the main screen carrying the parsed push.
 * The second test saves a login between a first-run start and a normal start, reads the service
 * that start launched, runs it, and waits until the server has recorded the service's client id.
 */
package com.sina.lottery.gai.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.google.gson.JsonObject;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.gai.news.AreaTests;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import standin.server.ServerState;
import standin.server.StandInServer;

/** The push SDK starts with the app, and a pass-through push becomes a notification whose tap opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GTPushServiceTest {
    @Test
    public void aPushIsNotifiedAndItsTapOpensTheMainScreen() throws Exception {
        AreaTests.start();
        Application app = RuntimeEnvironment.getApplication();
        // The title becomes the notification title, and matchid is read back from the entity
        // carried by the tap intent.
        String payload = "{\"type\":2,\"title\":\"开赛提醒\",\"content\":\"比赛即将开始\",\"matchid\":\"f1002\",\"matchtype\":\"football\"}";
        Intent push = GTIntentService.intent(app, GTPushService.class,
                new GTTransmitMessage("t1", "m1", payload.getBytes(StandardCharsets.UTF_8)));
        // create then startCommand runs the service's handling of the push within this call, so
        // the notification can be checked straight away.
        Robolectric.buildService(GTPushService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected for one push.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("开赛提醒", shadowOf(notification).getContentTitle().toString());
        // The shadow keeps the intent inside the notification's PendingIntent, so the tap target
        // is checked without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("push", tap.getStringExtra("from"));
        PushEntity entity = tap.getParcelableExtra("push_entity");
        assertEquals("f1002", entity.matchid);
    }

    /** A signed-in start starts the push SDK, whose client id the service maps to the member. */
    @Test
    public void aSignedInStartSendsThePushClientId() throws Exception {
        StandInServer server = TestServer.startFirstRun();
        Application app = RuntimeEnvironment.getApplication();
        ((UserService) Router.getUserService()).saveLogin(app, "10001", server.newSession(server.user("10001")), "", "", "");
        TestServer.start();
        // Robolectric records started services instead of running them, so the start is read from
        // the app's shadow and the service is run by hand below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GTPushService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GTPushService.class, started).create().startCommand(0, 1);
        JsonObject clients = ServerState.of(server).getAsJsonObject("pushClients");
        // The client id is sent to the server asynchronously, so the wait retries until the id
        // appears as a quoted string in the server's push clients.
        TestServer.await(() -> clients.toString().contains("\"" + GTPushService.getCid() + "\""));
    }
}
