/*
 * Exercises the quick-pay sheet that Router.gotoPay opens on a Host activity, which applies the
 * app theme before super.onCreate. setUp starts the accounts server, sets user 10001's balance to
 * 0, signs that user in and registers a local receiver that keeps the last pay-success broadcast
 * in paid, so paid staying null means nothing was paid. openSheet() waits for the "PayDialog"
 * fragment and then for its coupon row's text, which marks the order data as loaded. Tests first
 * set balances, coupons, products or VIP state on the server, then check toasts, the broadcast and
 * the server's records.
 */
package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.utils.frame.MainBroadcastUtil;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.Accounts;
import com.sina.lottery.user.base.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.server.PayEndpoints;
import standin.server.ServerState;
import standin.server.StandInServer;
import standin.server.VipEndpoints;

/** The quick-pay sheet, from Router.gotoPay (PayOrderDialogBiz, then PayDialogFragment). */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme has to be in place before super.onCreate so it applies to the window this
            // activity sets up.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private Application app;
    private StandInServer server;
    private Host host;
    private Intent paid;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
        app = RuntimeEnvironment.getApplication();
        // A zero balance leaves no wallet payment for the default user, so the first test's sheet
        // falls back to Alipay.
        server.setBalance("10001", 0);
        ((UserService) Router.getUserService()).saveLogin(app, "10001", server.newSession(server.user("10001")), "", "", "");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                paid = intent;
            }
        }, new IntentFilter(MainBroadcastUtil.ACTION_PAY_SUCCESS));
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private DialogFragment openSheet(String pdtId, String pdtType, boolean showLottoVip) throws Exception {
        Router.gotoPay(pdtId, pdtType, showLottoVip);
        // The sheet is looked up by its tag in the host's fragment manager; the wait covers the
        // order request made before it is shown.
        TestServer.await(() -> host.getSupportFragmentManager().findFragmentByTag("PayDialog") != null);
        DialogFragment sheet = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("PayDialog");
        // The coupon row fills in only after the order data arrives, so waiting for it keeps
        // clicks from reaching a half-built sheet.
        TestServer.await(() -> ((TextView) sheet.getDialog().findViewById(R.id.tvSelectCopon)).getText().length() > 0);
        return sheet;
    }

    /** The latest toast's text, also for toasts shown with a custom view (utilcode's ToastUtils). */
    static String lastToast() {
        // Toasts made with setText report through ShadowToast; when that gives null the text is
        // searched for in the toast's custom view, and null comes back if there is no toast or no
        // view.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return toast.getView() == null ? null : textIn(toast.getView());
    }

    /**
     * Depth-first in child order: the first TextView found wins, even when its text is empty, and
     * null means the tree holds none.
     */
    private static String textIn(android.view.View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    @Test
    public void withoutBalanceTheSheetOffersAlipayWhichEndsUnpaid() throws Exception {
        DialogFragment sheet = openSheet("doc1002", "doc", false);
        assertEquals("正在解锁内容：NBA 让分胜负", ((TextView) sheet.getDialog().findViewById(R.id.tvRemark)).getText().toString());
        assertEquals("1张可用", ((TextView) sheet.getDialog().findViewById(R.id.tvSelectCopon)).getText().toString());
        sheet.getDialog().findViewById(R.id.btnBuy).performClick();
        // The unpaid end shows "支付已取消", keeps the sheet added and sends no pay-success broadcast.
        TestServer.await(() -> "支付已取消".equals(lastToast()));
        assertTrue(sheet.isAdded());
        assertEquals(null, paid);
    }

    /** ARouter finds the pay-dialog service at its path. */
    @Test
    public void thePayDialogServiceIsFoundAtItsPath() {
        assertTrue(Router.getService(Router.PATH_PAY_DIALOG_SERVICE)
                instanceof com.sina.lottery.base.router.service.IPayDialogBizService);
    }

    @Test
    public void aSignedOutUserIsSentToLogInInstead() throws Exception {
        Router.getUserService().logout(app);
        Router.gotoPay("doc1002", "doc", false);
        // Read straight away, without a wait: the login screen's start is expected at once, and no
        // sheet is ever added.
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.sina.lottery.user.login.ui.QuickLoginActivity", next.getComponent().getClassName());
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("PayDialog"));
    }

    @Test
    public void aBalanceGivenByTheTestPaysFromTheWalletAndClosesTheSheet() throws Exception {
        String uid = Accounts.signIn("13700000403"); // a payment adds a row to the wallet log of the payer
        // Balance 2000 and 200 left after paying doc1001 means 1800 was taken from the wallet.
        server.setBalance(uid, 2000);
        DialogFragment sheet = openSheet("doc1001", "doc", false);
        sheet.getDialog().findViewById(R.id.btnBuy).performClick();
        TestServer.await(() -> {
            // Idling the main looper 100 ms per poll lets posted and delayed main-thread work run
            // between checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return paid != null;
        });
        assertEquals("doc1001", paid.getStringExtra("key_pdt_id"));
        assertEquals(200, server.user(uid).get("balance").getAsInt());
        // The sheet's removal comes after the broadcast, so it is awaited on its own.
        TestServer.await(() -> !sheet.isAdded());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void aCouponPickedFromTheCouponRowLowersThePricePaidFromTheWallet() throws Exception {
        String uid = Accounts.signIn("13700000401");
        JsonObject coupon = new JsonObject();
        // Coupon and product ids carry the uid so they belong to this user alone.
        coupon.addProperty("id", "c_" + uid);
        coupon.addProperty("uid", uid);
        coupon.addProperty("amount", 200);
        coupon.addProperty("used", false);
        ServerState.of(server).getAsJsonArray("coupons").add(coupon);
        // Price 800 less the 200 coupon is 600, exactly the balance, so a paid order leaves 0; the
        // sheet shows that 600 as "6.0元".
        server.setBalance(uid, 600);
        String pdtId = "doc_p4_" + uid;
        PayEndpoints.product(server, pdtId, "doc", "专家方案：国米 vs 米兰", 800);
        DialogFragment sheet = openSheet(pdtId, "doc", false);
        sheet.getDialog().findViewById(R.id.llCoupon).performClick();
        TestServer.await(() -> sheet.getChildFragmentManager().findFragmentByTag("discountDialog") != null);
        DialogFragment coupons = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("discountDialog");
        RecyclerView list = coupons.getDialog().findViewById(R.id.rv);
        // measure(0, 0) passes unspecified specs, and the layout call that follows makes the rows'
        // holders exist for the lookup below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the "no coupon" header; row 1 the user's coupon (2 yuan off 8).
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the sheet's price update after the pick run before the price is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("6.0元", ((TextView) sheet.getDialog().findViewById(R.id.tvPrice)).getText().toString());
        sheet.getDialog().findViewById(R.id.btnBuy).performClick();
        TestServer.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return paid != null;
        });
        assertEquals(0, server.user(uid).get("balance").getAsInt());
    }

    /** A lotto VIP's free unlock of a lotto expert doc (way 14); a non-member is refused. */
    @Test
    public void aLottoMemberUnlocksALottoDocFreeAndANonMemberIsRefused() throws Exception {
        String uid = Accounts.signIn("13700000402");
        // With showLottoVip true the sheet offers the lotto VIP row; a non-member choosing it is
        // expected to get a toast containing "会员" and no broadcast.
        DialogFragment sheet = openSheet("n501", "lottoExp", true);
        sheet.getDialog().findViewById(R.id.llLottoVip).performClick();
        sheet.getDialog().findViewById(R.id.btnBuy).performClick();
        TestServer.await(() -> lastToast() != null && lastToast().contains("会员"));
        assertEquals(null, paid);
        // Dismissing and waiting for the tag to vanish makes the next openSheet find the new sheet
        // rather than this one.
        sheet.dismiss();
        TestServer.await(() -> host.getSupportFragmentManager().findFragmentByTag("PayDialog") == null);

        // After this setVip call the same user is expected to unlock n501 through the lotto VIP
        // row.
        server.setVip(uid, false, true);
        DialogFragment member = openSheet("n501", "lottoExp", true);
        member.getDialog().findViewById(R.id.llLottoVip).performClick();
        member.getDialog().findViewById(R.id.btnBuy).performClick();
        TestServer.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return paid != null;
        });
        // The server's record of the unlock is checked, not just the broadcast.
        assertTrue(VipEndpoints.paid(server, uid, "n501"));
    }
}
