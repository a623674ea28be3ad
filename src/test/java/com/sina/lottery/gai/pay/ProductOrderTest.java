/*
 * Drives ProductOrderActivity end to end against the test server. Each test signs a user in with a
 * balance set on the server, starts the page through IntentUtil.toOrderPayV2, builds the activity
 * from the intent that call started, and then waits for the order view or a dialog to show. A
 * local receiver adds every ACTION_PAY_SUCCESS broadcast to paid, so a test can assert whether a
 * payment completed. The static helpers for opening a page and reading text from views or dialogs
 * are also used by RechargeOrderTest.
 */
package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.pay.ui.ProductOrderActivity;
import com.sina.lottery.gai.personal.PersonalTestSupport;
import com.sina.lottery.gai.personal.ui.AccountDetailActivity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.gai.utils.frame.MainBroadcastUtil;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.PayEndpoints;
import standin.server.StandInServer;
import standin.server.UserEndpoints;

/** Buying a product on ProductOrderActivity, opened as IntentUtil.toOrderPayV2 opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderTest {
    private StandInServer server;
    private Application app;
    /**
     * Holds the intent of each pay-success broadcast received after setUp registered its receiver.
     */
    private final List<Intent> paid = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                paid.add(intent);
            }
        }, new IntentFilter(MainBroadcastUtil.ACTION_PAY_SUCCESS));
    }

    /**
     * Sets the server-side balance first, then saves a login with a session the server issued for
     * that uid, so the page's requests run as that user with that balance. Balances are in fen:
     * 1800 shows as 18.0.
     */
    private void signIn(String uid, int balanceFen) {
        server.setBalance(uid, balanceFen);
        ((UserService) Router.getUserService()).saveLogin(app, uid, server.newSession(server.user(uid)), "", "", "");
    }

    /**
     * Takes the next activity the application was asked to start and fails unless it is page. It
     * builds page from that same intent so the caller's extras reach it; setup() takes it through
     * create, start, resume and visible.
     */
    static <T extends Activity> T open(Class<T> page) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private ProductOrderActivity buy(String pdtType, String pdtId) throws Exception {
        IntentUtil.toOrderPayV2(app, pdtType, new String[]{pdtId});
        ProductOrderActivity page = open(ProductOrderActivity.class);
        // The order view becoming visible is the sign that the order details have loaded from the
        // server.
        TestServer.await(() -> page.findViewById(R.id.order_ll_root_view_v2).getVisibility() == View.VISIBLE);
        return page;
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The showing dialog that has this view (CommonDialog's title, message or button). */
    static View inDialog(int id) {
        // The list of shown dialogs can include dismissed ones, hence the isShowing check; the
        // first showing dialog that holds the view is used.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog.findViewById(id);
        }
        return null;
    }

    static String dialogText(int id) {
        View view = inDialog(id);
        // Returns an empty string rather than null when no dialog holds the view, so await
        // conditions can call equals before any dialog appears.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** A product of its own for each test: the stand-in server keeps what earlier tests bought. */
    private String product(String name, int priceFen) {
        // nanoTime gives each call a new id, so no test reuses a product another test has bought.
        String id = "doc" + System.nanoTime();
        PayEndpoints.product(server, id, "doc", name, priceFen);
        return id;
    }

    @Test
    public void withoutBalanceTheWalletIsRefusedRechargeOfferedAndAlipayEndsUnpaid() throws Exception {
        signIn("10001", 0);
        ProductOrderActivity page = buy("doc", product("专家方案：曼城 vs 利物浦", 1800));
        assertEquals("专家方案：曼城 vs 利物浦", text(page, R.id.order_goods_info_v2));
        // A price of 1800 fen is shown as 18.0.
        assertTrue(text(page, R.id.current_price).contains("18.0"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.order_wallet_not_enough_tip).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.order_recharge_tip).getVisibility());

        // The wallet row is tapped while the balance is 0. The purchase still ends in the
        // cancelled-payment dialog, with no pay-success broadcast, the page left open and the
        // balance untouched.
        page.findViewById(R.id.order_ll_wallet_available_v2).performClick();
        page.findViewById(R.id.purchase).performClick();
        TestServer.await(() -> dialogText(R.id.base_dialog_title).equals("支付已取消"));
        assertTrue(paid.isEmpty());
        assertFalse(page.isFinishing());
        assertEquals(0, server.user("10001").get("balance").getAsInt());

        // The recharge tip leads to MarketDetailActivity, checked by class name only.
        page.findViewById(R.id.order_recharge_tip).performClick();
        assertEquals("com.sina.lottery.gai.shop.MarketDetailActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The wallet log (AccountDetailActivity) gets the payment's row too. */
    @Test
    public void aBalanceGivenByTheTestPaysFromTheWalletOnceAndTheWalletLogShowsIt() throws Exception {
        String uid = UserEndpoints.userWithPhone(server, "13800000082").get("uid").getAsString();
        // 2000 fen covers the 1800 fen price, so the recharge tip is hidden and the purchase is
        // paid from the wallet.
        signIn(uid, 2000);
        String pdtId = product("专家方案：湖人 vs 勇士", 1800);
        ProductOrderActivity page = buy("doc", pdtId);
        assertEquals(View.GONE, page.findViewById(R.id.order_recharge_tip).getVisibility());
        page.findViewById(R.id.purchase).performClick();
        // The page finishes itself after a successful payment.
        TestServer.await(page::isFinishing);
        assertEquals(1, paid.size());
        // The broadcast carries the product id under key_pdt_id, which identifies this purchase.
        assertEquals(pdtId, paid.get(0).getStringExtra("key_pdt_id"));
        // 2000 - 1800 = 200 fen left, so the wallet was charged exactly once.
        assertEquals(200, server.user(uid).get("balance").getAsInt());

        AccountDetailActivity log = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        // isContentSuc is read directly as the signal that the wallet log has finished loading.
        TestServer.await(() -> log.isContentSuc);
        List<String> shown = PersonalTestSupport.texts(log);
        assertTrue(shown.toString(), shown.contains("专家方案：湖人 vs 勇士"));
        // Log amounts are in yuan with two decimals, so 1800 fen appears as -18.00元.
        assertTrue(shown.toString(), shown.contains("-18.00元"));
    }

    @Test
    public void anOrderThatNeedsConfirmingIsMadeOnlyOnceConfirmed() throws Exception {
        signIn("10002", 0);
        IntentUtil.toOrderPayV2(app, "ssqExp", new String[]{"ssq2024001"});
        ProductOrderActivity page = open(ProductOrderActivity.class);
        // For an ssqExp product, the page first shows a confirmation dialog. The order view
        // appears only after the positive button is pressed.
        TestServer.await(() -> dialogText(R.id.base_dialog_title).equals("本期已截止销售，购买后查看下一期方案，是否继续？"));
        inDialog(R.id.base_dialog_positive).performClick();
        TestServer.await(() -> page.findViewById(R.id.order_ll_root_view_v2).getVisibility() == View.VISIBLE);
        assertEquals("双色球专家方案", text(page, R.id.order_goods_info_v2));
    }

    @Test
    public void aSignedOutUserIsAskedToLogIn() throws Exception {
        // With no saved login, opening the page leads to a dialog whose message asks the user to
        // log in before buying.
        Router.getUserService().logout(app);
        IntentUtil.toOrderPayV2(app, "doc", new String[]{"doc1001"});
        open(ProductOrderActivity.class);
        TestServer.await(() -> dialogText(R.id.base_dialog_message).equals("登录后才能购买"));
    }
}
