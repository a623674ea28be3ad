/*
 * Hosts RechargeFragment in a plain FragmentActivity whose only view is a FrameLayout with id
 * R.id.fl, and works its agreement checkbox, payment-way row and pay button. A signed-in user who
 * pays by Alipay gets a charge that ends cancelled, with the balance unchanged. A signed-out user
 * is sent to QuickLoginActivity. Toasts are read through PayDialogTest.lastToast.
 */
package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.pay.ui.RechargeFragment;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** The recharge bar of the market recharge page, hosted as that page hosts it (in R.id.fl). */
@RunWith(RobolectricTestRunner.class)
public class RechargeFragmentTest {
    private StandInServer server;
    private Application app;
    private RechargeFragment bar;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        android.widget.FrameLayout fl = new android.widget.FrameLayout(host);
        // The fragment is added into R.id.fl, so the container must have that id before the
        // transaction runs.
        fl.setId(R.id.fl);
        host.setContentView(fl);
        bar = RechargeFragment.newInstance("card50", "card", "50");
        // commitNow attaches the fragment at once, so its views can be found through host as soon
        // as setUp returns.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl, bar, "chargeFragment").commitNow();
    }

    @Test
    public void anAmountPaidByAlipayCreatesAChargeThatNeverEndsPaid() throws Exception {
        // A balance of 0 means any top-up would show as a rise at the end.
        server.setBalance("10002", 0);
        ((UserService) Router.getUserService()).saveLogin(app, "10002", server.newSession(server.user("10002")), "", "", "");
        bar.updateProduct("card100", "card", "100"); // the amount picked on the page
        host.findViewById(R.id.checkbox).performClick(); // untick: no charge
        host.findViewById(R.id.btnPay).performClick();
        // With the agreement unticked, paying is stopped by a toast asking the user to tick it
        // first.
        assertEquals("请先勾选同意用户协议", PayDialogTest.lastToast());
        host.findViewById(R.id.checkbox).performClick(); // tick the agreement
        host.findViewById(R.id.llAlipay).performClick();
        host.findViewById(R.id.btnPay).performClick();
        // Alipay only gets the server's charge (chargeWay 2 with its payInfo); it ends cancelled.
        TestServer.await(() -> "支付已取消".equals(PayDialogTest.lastToast()));
        // The balance is still 0 because a cancelled Alipay charge adds nothing.
        assertEquals(0, server.user("10002").get("balance").getAsInt());
    }

    @Test
    public void aSignedOutUserIsSentToLogIn() throws Exception {
        Router.getUserService().logout(app);
        // With no saved login, the pay button starts the login page; the test reads it from the
        // application's queue of started activities.
        host.findViewById(R.id.btnPay).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.sina.lottery.user.login.ui.QuickLoginActivity", next.getComponent().getClassName());
    }
}
