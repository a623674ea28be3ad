package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.pay.handle.ProduceOrderPresenter;
import com.sina.lottery.gai.utils.frame.RouteTables;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** P1: a product order (ProduceOrderPresenter, as ProductOrderActivity drives it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProductOrderTest {
    private StandInServer server;
    private Application app;
    private final OrderPageRecorder page = new OrderPageRecorder();
    private ProduceOrderPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        RouteTables.register(app);
        presenter = new ProduceOrderPresenter(app, page);
        presenter.setPayCallback(page);
        presenter.setProduceOrderView(page);
    }

    private void signIn(String uid) {
        ((UserService) Router.getUserService()).saveLogin(app, uid, server.newSession(server.user(uid)), "", "", "");
    }

    private void waitFor(String prefix) throws Exception {
        TestServer.await(() -> page.last().startsWith(prefix) || page.last().startsWith("error"));
    }

    @Test
    public void theOrderWithACouponEndsUnpaidByAlipayWithoutBalance() throws Exception {
        signIn("10001");
        server.setBalance("10001", 0);
        presenter.requestOrder("cup", new String[]{"cup2024"});
        waitFor("order");
        assertEquals("order 68.0", page.last());
        assertEquals("0.00", page.order.userWallet.getBalance());
        presenter.requestDiscounts(new String[]{"cup2024"}, "cup", "68.0");
        waitFor("coupons");
        assertEquals("coupons 1", page.last());
        // The one coupon takes 2 yuan off; no balance, so the page offers Alipay (pay type 2).
        presenter.chargeWithCoupon("cup", page.order.getOrderNo(), 2, 0, "66.00", "c1");
        waitFor("charge");
        assertEquals("charge way 2", page.last());
        presenter.checkChargeResult("cup", new String[]{"cup2024"}, page.charge.getChargeNo(), page.order.getOrderNo());
        waitFor("unpaid");
        assertEquals("unpaid", page.last());
    }

    @Test
    public void theWalletMustCoverThePrice() throws Exception {
        signIn("10001");
        server.setBalance("10001", 500);
        presenter.requestOrder("doc", new String[]{"doc1002"});
        waitFor("order");
        presenter.charge("doc", page.order.getOrderNo(), 0, 1, page.order.getSalePrice(), "");
        waitFor("error");
        assertEquals("error 余额不足，请充值或选择其他支付方式", page.last());
    }

    @Test
    public void anOrderThatNeedsConfirmingIsMadeOnlyOnceConfirmed() throws Exception {
        signIn("10002");
        presenter.requestOrderWithConfirm("ssqExp", new String[]{"ssq2024001"}, "0");
        waitFor("confirm");
        assertEquals("confirm 本期已截止销售，购买后查看下一期方案，是否继续？", page.last());
        presenter.requestOrderWithConfirm("ssqExp", new String[]{"ssq2024001"}, "1");
        waitFor("order");
        assertEquals("order 10.0", page.last());
    }

    @Test
    public void aSignedOutUserIsAskedToLogIn() {
        Router.getUserService().logout(app);
        presenter.requestOrder("doc", new String[]{"doc1001"});
        assertEquals("login 登录后才能购买", page.last());
    }
}
