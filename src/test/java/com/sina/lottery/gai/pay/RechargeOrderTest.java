/*
 * Opens RechargeOrderActivity through ARouter with a product, price and amount. The test checks
 * that the 50-unit top-up is shown without a wallet option. It also checks that paying by Alipay
 * ends in the cancelled dialog: no pay-success broadcast, the page still open and the balance
 * still 0. It reuses the open, text and dialogText helpers from ProductOrderTest, and it collects
 * ACTION_PAY_SUCCESS broadcasts in its own list.
 */
package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.pay.ui.RechargeOrderActivity;
import com.sina.lottery.gai.utils.frame.MainBroadcastUtil;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** A wallet top-up on RechargeOrderActivity, opened at its route /app/rechargeOrder. */
@RunWith(RobolectricTestRunner.class)
public class RechargeOrderTest {
    @Test
    public void aChosenAmountPaidByAlipayNeverEndsPaid() throws Exception {
        StandInServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Starting from 0 makes any credit from the payment show up in the last assertion.
        server.setBalance("10002", 0);
        ((UserService) Router.getUserService()).saveLogin(app, "10002", server.newSession(server.user("10002")), "", "", "");
        // Local to this test: the receiver below adds each pay-success intent to this list.
        List<Intent> paid = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                paid.add(intent);
            }
        }, new IntentFilter(MainBroadcastUtil.ACTION_PAY_SUCCESS));

        // navigation(app) starts the activity from the application. ProductOrderTest.open then
        // takes that intent from the started-activity queue and builds the page with these extras.
        ARouter.getInstance().build("/app/rechargeOrder").withString("pdtType", "card").withString("pdtId", "card50")
                .withString("price", "50").withString("amount", "50").navigation(app);
        RechargeOrderActivity page = ProductOrderTest.open(RechargeOrderActivity.class);
        TestServer.await(() -> page.findViewById(R.id.order_ll_root_view_v2).getVisibility() == View.VISIBLE);
        assertEquals("充值50炮弹", ProductOrderTest.text(page, R.id.order_goods_info_v2));
        // The price extra "50" is shown as ¥ 50.0.
        assertEquals("¥ 50.0", ProductOrderTest.text(page, R.id.current_price));
        // The wallet row is hidden on this top-up order, so Alipay is the path under test.
        assertEquals(View.GONE, page.findViewById(R.id.order_ll_wallet_available_v2).getVisibility());

        page.findViewById(R.id.order_ll_choose_alipay_v2).performClick();
        page.findViewById(R.id.purchase).performClick();
        TestServer.await(() -> ProductOrderTest.dialogText(R.id.base_dialog_title).equals("支付已取消"));
        // Empty, together with the page still open, shows that the cancelled charge never counted
        // as paid.
        assertTrue(paid.isEmpty());
        assertFalse(page.isFinishing());
        assertEquals(0, server.user("10002").get("balance").getAsInt());
    }
}
