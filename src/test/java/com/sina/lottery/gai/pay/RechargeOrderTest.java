package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.pay.handle.RechargeOrderPresenter;
import com.sina.lottery.gai.utils.frame.RouteTables;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** P3: a wallet top-up (RechargeOrderPresenter, as RechargeOrderActivity drives it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RechargeOrderTest {
    @Test
    public void aTopUpIsPaidOnlyByAlipayOrWeChatAndNeverCompletes() throws Exception {
        StandInServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        RouteTables.register(app);
        ((UserService) Router.getUserService()).saveLogin(app, "10002", server.newSession(server.user("10002")), "", "", "");
        OrderPageRecorder page = new OrderPageRecorder();
        RechargeOrderPresenter presenter = new RechargeOrderPresenter(app, page);
        presenter.setPayCallback(page);

        presenter.requestOrder("card", "card50");
        TestServer.await(() -> page.order != null);
        assertEquals(50.0, page.order.getSalePrice(), 0);
        assertFalse(page.order.getWalletEnabled());

        presenter.charge("card50", "card", 0);
        TestServer.await(() -> page.last().startsWith("error"));
        assertEquals("error 不支持的支付方式", page.last());

        presenter.charge("card50", "card", 8);
        TestServer.await(() -> page.charge != null);
        assertEquals("8", page.charge.getChargeWay());
        presenter.checkChargeResult("card", "card50", page.charge.getChargeNo());
        TestServer.await(() -> page.last().equals("unpaid"));
    }
}
