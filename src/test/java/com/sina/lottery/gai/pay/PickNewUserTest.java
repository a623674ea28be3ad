/*
 * Checks that PickNewUserPresenter claims the new-user coupon and posts a notification only when
 * the saved sign-up time is less than limitHours old, and only once on the device. The test signs
 * in a user of its own on the server from TestServer.start and parses a PopUpNewUserBean config
 * from JSON. It then runs a fresh presenter three times with that config, reading
 * Accounts.coupons() and the Robolectric notification shadow after each run.
 */
package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.pay.handle.PickNewUserPresenter;
import com.sina.lottery.gai.update.entity.PopUpNewUserBean;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.Accounts;
import com.sina.lottery.user.base.UserService;
import com.sina.lottery.user.entity.UserCenterEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.server.StandInServer;
import standin.server.UserEndpoints;

/** The new-user coupon, claimed by itself for a user within limitHours of signing up. */
@RunWith(RobolectricTestRunner.class)
public class PickNewUserTest {
    private Application app;

    @Test
    public void aNewUserGetsTheCouponAndANotificationOnce() throws Exception {
        StandInServer server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // a user of its own: the coupon it claims stays out of the other tests' counts
        JsonObject user = UserEndpoints.userWithPhone(server, "13700000009");
        ((UserService) Router.getUserService()).saveLogin(app, user.get("uid").getAsString(), server.newSession(user), "", "", "");
        // limitHours 72 is the cutoff that the two sign-up times below fall on either side of: 72
        // hours back is refused and one hour back qualifies. pushTitle is the title the posted
        // notification must carry.
        PopUpNewUserBean config = ParseObj.toObject("{\"ifStart\":\"1\",\"limitHours\":72,\"pushTitle\":\"新人礼包已到账\","
                + "\"pushContent\":\"快去看看\",\"pushUrl\":\"/app/discount\"}", PopUpNewUserBean.class);
        ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Seconds, not milliseconds, because setCreateTime gets now minus hours times 3600; for
        // example 72 * 3600 = 259200 seconds back.
        long now = System.currentTimeMillis() / 1000;
        // Counts are compared with this starting value, so coupons claimed earlier do not affect
        // the result.
        int before = Accounts.coupons();

        new UserCenterEntity().setCreateTime(app, now - 72 * 3600); // signed up exactly limitHours ago: too late
        new PickNewUserPresenter(app, config).showPickCouponIfNeeded();
        // An unchanged count shows that the presenter claimed nothing at exactly 72 hours.
        assertEquals(before, Accounts.coupons());

        new UserCenterEntity().setCreateTime(app, now - 3600);
        new PickNewUserPresenter(app, config).showPickCouponIfNeeded();
        // The claim finishes asynchronously, so the test waits for the notification before reading
        // the coupon count.
        TestServer.await(() -> notes.size() == 1);
        Notification note = notes.getAllNotifications().get(0);
        assertEquals("新人礼包已到账", shadowOf(note).getContentTitle().toString());
        int after = Accounts.coupons();
        // Only a rise is checked, not its size.
        assertEquals(true, after > before);

        new PickNewUserPresenter(app, config).showPickCouponIfNeeded(); // already claimed on this device
        assertEquals(after, Accounts.coupons());
        // The count is still one, so the third run posted no new notification.
        assertEquals(1, notes.size());
    }
}
