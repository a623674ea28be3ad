/*
 * Builds RechargeSuccessActivity with a recharge amount of 50 under a saved login, and checks its
 * description once the content view appears. With a session the server issued and a balance of
 * 5000 fen, the text gives the amount and the balance as 50.00 yuan. With a token the server never
 * issued, the description is hidden.
 */
package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.pay.ui.RechargeSuccessActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

/** The recharge-success page shows the wallet the server reports. */
@RunWith(RobolectricTestRunner.class)
public class RechargeSuccessTest {
    /**
     * Saves a login with the given token, builds the page with amount "50", and returns only when
     * recharge_success_content is visible.
     */
    private RechargeSuccessActivity open(String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((UserService) Router.getUserService()).saveLogin(app, "10002", token, "", "", "");
        Intent intent = new Intent(app, RechargeSuccessActivity.class).putExtra(RechargeSuccessActivity.KEY_RECHARGE_AMOUNT, "50");
        RechargeSuccessActivity page = Robolectric.buildActivity(RechargeSuccessActivity.class, intent).setup().get();
        View content = page.findViewById(R.id.recharge_success_content);
        TestServer.await(() -> {
            // Each poll advances the main looper by 100 ms, so work posted to it, delayed work
            // included, runs while the test waits.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return content.getVisibility() == View.VISIBLE;
        });
        return page;
    }

    @Test
    public void showsTheAmountAndTheNewBalance() throws Exception {
        StandInServer server = TestServer.start();
        // 5000 fen is shown as 50.00元 in the description.
        server.setBalance("10002", 5000);
        RechargeSuccessActivity page = open(server.newSession(server.user("10002")));
        assertEquals("成功充值50元，当前余额50.00元", ((TextView) page.findViewById(R.id.recharge_success_desc)).getText().toString());
    }

    @Test
    public void aWalletThatCannotBeLoadedLeavesOutTheBalance() throws Exception {
        // The server is started so the page's wallet request has somewhere to go; the token used
        // below was never issued by it.
        TestServer.start();
        RechargeSuccessActivity page = open("a-token-the-server-never-gave");
        assertEquals(View.GONE, page.findViewById(R.id.recharge_success_desc).getVisibility());
    }
}
