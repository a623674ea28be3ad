/*
 * Checks that requestAccount posts a UserAccountEvent carrying the signed-in user's balance. The
 * test signs a phone user in, sets a balance on the server, registers itself on the app's
 * EventBus, and waits until onAccount records an event.
 */
package com.sina.lottery.user.base;

import static org.junit.Assert.assertEquals;

import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.common.event.UserAccountEvent;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.Accounts;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user service the app asks: the signed-in user's wallet arrives on the EventBus. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {
    private UserAccountEvent received;

    @Subscribe
    public void onAccount(UserAccountEvent event) {
        received = event;
    }

    @Test
    public void requestAccountPostsTheWallet() throws Exception {
        Accounts.start();
        String uid = Accounts.signIn("13844440001");
        // The server balance 1250 must come back as "12.50", read as hundredths and shown with two
        // decimals.
        Accounts.server.setBalance(uid, 1250);
        EventBusHelper.register(this);
        try {
            Router.getUserService().requestAccount(Accounts.app);
            TestServer.await(() -> received != null);
            assertEquals("12.50", received.getBalance());
        } finally {
            // Unregistering in finally keeps this test object off the shared bus even when the
            // wait times out.
            EventBusHelper.unregister(this);
        }
    }
}
