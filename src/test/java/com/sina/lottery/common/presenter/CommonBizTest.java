/*
 * Tests the coupon-count request with an issued token and with one the server refuses, then
 * ParseObj on answers that lack the server's usual shape. Both request tests poll the user service
 * with TestServer.await, because the request updates it asynchronously.
 */
package com.sina.lottery.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.common.biz.GetCouponSizeBiz;
import com.sina.lottery.common.entity.CouponSizeBean;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CommonBizTest {
    private Application app;
    private UserService users;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        users = (UserService) Router.getUserService();
    }

    @Test
    public void theServersAnswerReachesTheCallerParsed() throws Exception {
        users.saveLogin(app, "10001", server.newSession(server.user("10001")), "", "", "");
        // The count is reset to 0 so the wait ends only once the request stores the server's
        // count, which is 1.
        users.setCouponSize(app, 0);
        new GetCouponSizeBiz(app).requestCouponSize();
        TestServer.await(() -> users.getCouponCount(app) != 0);
        assertEquals(1, users.getCouponCount(app));
    }

    @Test
    public void aTokenTheServerRefusesSignsTheUserOut() throws Exception {
        // The token was never issued by the server. The request must end with the user signed out,
        // which the wait polls through isLogin.
        users.saveLogin(app, "10001", "a-token-the-server-never-gave", "", "", "");
        new GetCouponSizeBiz(app).requestCouponSize();
        TestServer.await(() -> !users.isLogin());
        assertFalse(users.isLogin());
    }

    @Test
    public void anAnswerThatIsNotTheServersFormParsesToNothing() {
        // HTML gives a null status. A result with a status but no data gives a null object. A list
        // parse of an empty object gives an empty list, not null.
        assertNull(ParseObj.getStatus("<html>busy</html>"));
        assertNull(ParseObj.getObj("{\"result\":{\"status\":{\"code\":0}}}", CouponSizeBean.class));
        assertEquals(0, ParseObj.getList("{}", CouponSizeBean.class).size());
    }
}
