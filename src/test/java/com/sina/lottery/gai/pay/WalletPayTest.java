/*
 * Calls the pay services directly, with no page, against the server from TestServer.start, as user
 * 10002 with a balance of 0. Each call passes its outcome to a callback that writes a string into
 * a one-element array, and the test waits until that string is non-null. WalletPayBiz covers
 * wallet purchases. CreateOrderBiz, then WalletChargeBiz, then PayResultBiz cover an Alipay
 * charge. A raw RequestHelper POST checks that a form changed after signing is refused.
 */
package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.gai.pay.callback.CreateOrderCallback;
import com.sina.lottery.gai.pay.callback.PayCallback;
import com.sina.lottery.gai.pay.callback.PayCallback2;
import com.sina.lottery.gai.pay.entity.ChargeEntityV2;
import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2;
import com.sina.lottery.gai.pay.handle.PayParamsBuilder;
import com.sina.lottery.gai.pay.service.CreateOrderBiz;
import com.sina.lottery.gai.pay.service.PayResultBiz;
import com.sina.lottery.gai.pay.service.WalletChargeBiz;
import com.sina.lottery.gai.pay.service.WalletPayBiz;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import standin.server.StandInServer;

/** One-tap wallet purchase (WalletPayBiz: payOrder, then payCharge from the wallet). */
@RunWith(RobolectricTestRunner.class)
public class WalletPayTest {
    private Application app;
    private StandInServer server;
    /**
     * A one-slot holder, so the anonymous callbacks can write the outcome from inside.
     */
    private final String[] result = new String[1];

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        server.setBalance("10002", 0);
        ((UserService) Router.getUserService()).saveLogin(app, "10002", server.newSession(server.user("10002")), "", "", "");
    }

    private void pay(String pdtType, String pdtId) throws Exception {
        // Cleared before each call, so the wait below sees only this call's result and not the one
        // from an earlier pay.
        result[0] = null;
        new WalletPayBiz(app, new PayCallback2() {
            @Override
            public void paySuccess(ChargeEntityV2 charge) {
                result[0] = "paid by way " + charge.getChargeWay();
            }

            @Override
            public void payFail() {
                result[0] = "failed";
            }
        }).payWithWallet(pdtType, new String[]{pdtId}, null);
        TestServer.await(() -> result[0] != null);
    }

    @Test
    public void aSeededUserHasNoBalanceSoTheWalletPurchaseFails() throws Exception {
        // The balance is still 0 from setUp, so the wallet purchase reports failure.
        pay("cup", "cup2024");
        assertEquals("failed", result[0]);
    }

    @Test
    public void withBalanceGivenByTheTestTheWalletPaysOnceAndIsCharged() throws Exception {
        server.setBalance("10002", 1000);
        pay("doc", "doc1002");
        // A wallet payment reports chargeWay 0.
        assertEquals("paid by way 0", result[0]);
        // 1000 - 200 = 800 fen taken for doc1002, a single charge.
        assertEquals(200, server.user("10002").get("balance").getAsInt());
        pay("doc", "doc1002");
        // The repeat purchase of the same product now fails, with 200 fen left.
        assertEquals("failed", result[0]);
    }

    @Test
    public void anAlipayChargeIsNeverPaid() throws Exception {
        final String[] state = new String[1];
        // The callbacks are nested to fix the order of steps: the charge needs the order number,
        // and the confirmation needs both the charge number and the order number.
        new CreateOrderBiz(app, new CreateOrderCallback() {
            @Override
            public void createOrderSuccess(OrderInfoEntityV2 order) {
                new WalletChargeBiz(app, new PayCallback2() {
                    @Override
                    public void paySuccess(ChargeEntityV2 charge) {
                        // Written first, before the confirmation result arrives, so the wait below
                        // skips over it.
                        state[0] = "way " + charge.getChargeWay();
                        new PayResultBiz(app, new PayCallback() {
                            @Override
                            public void checkPaySuccess() {
                                state[0] = "paid";
                            }

                            @Override
                            public void checkPayFail() {
                                // The charge was made, but the server does not report it as paid.
                                state[0] = "unpaid after way 2";
                            }
                        }).requestPayConfirm("doc", "doc1001", charge.getChargeNo(), order.getOrderNo());
                    }

                    @Override
                    public void payFail() {
                        state[0] = "charge failed";
                    }
                }).requestWalletCharge("doc", order.getOrderNo(), 2, 0, order.getSalePrice(), null);
            }

            @Override
            public void createOrderFail() {
                state[0] = "order failed";
            }
        }).createOrder("doc", new String[]{"doc1001"});
        // Waits past the intermediate "way" value for the confirmation result or a failure
        // message.
        TestServer.await(() -> state[0] != null && !state[0].startsWith("way"));
        assertEquals("unpaid after way 2", state[0]);
    }

    @Test
    public void aFormChangedAfterSigningIsRefused() throws Exception {
        // Builds the order form for doc1002, then changes pdtId after it was built, so the form no
        // longer matches what was signed.
        HashMap<String, String> form = new PayParamsBuilder().buildOrderParams("doc", new String[]{"doc1002"});
        form.put("pdtId", "doc1001");
        final String[] answer = new String[1];
        new RequestHelper(new ResultCallback() {
            @Override
            public void resultDataSuccess(int requestCode, String response) {
                // A reply that parses is reduced to its status code; a failed request is turned
                // into a string instead. Only status 40100 in a reply passes the assertion.
                answer[0] = String.valueOf(ParseObj.getStatus(response).getCode());
            }

            @Override
            public void resultDataMistake(int requestCode, RequestError error, String response) {
                answer[0] = String.valueOf(error);
            }
        }).newRequest().url(ApiUrls.PAY_URL).method(HttpMethod.POST).params(form).build().execute();
        TestServer.await(() -> answer[0] != null);
        assertEquals("40100", answer[0]);
    }
}
