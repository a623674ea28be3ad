/*
 * Covers several personal pages, each opened as a Robolectric activity against a server started
 * fresh, and signed out, before each test. Lists load asynchronously, so tests wait with
 * TestServer.await. For lists that can hold other tests' rows, they scroll or page until the
 * wanted row shows. rowWith finds a RecyclerView row by its text by binding each adapter position
 * in turn. Account 10001 carries seeded data read by several tests, so tests that depend on its
 * state either reset it first (the balance) or copy what they need onto a new user (the order).
 */
package com.sina.lottery.gai.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.gai.personal.setting.UserAgreementActivity;
import com.sina.lottery.gai.personal.ui.AccountDetailActivity;
import com.sina.lottery.gai.personal.ui.ExpenseRecyclerActivity;
import com.sina.lottery.gai.personal.ui.MyOrderActivity;
import com.sina.lottery.gai.personal.ui.PackageOrderListActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.PersonalState;
import standin.server.StandInServer;
import standin.server.UserEndpoints;

/** My orders, expense record, wallet, a package's matches, the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PersonalTestSupport.start();
    }

    @Test
    public void myOrdersListByStatusAndAPaidPackageOpensItsMatches() throws Exception {
        // a user of its own, with 10001's seeded paid order: other tests leave orders on 10001
        String uid = UserEndpoints.userWithPhone(server, "13800000094").get("uid").getAsString();
        // Copying the order onto the new user keeps this user's order list apart from the orders
        // other tests leave on 10001.
        PersonalState.copyOrder(server, "H20240301001", "10001", uid);
        PersonalTestSupport.signIn(server, uid);
        MyOrderActivity page = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_list);
        // the pages of other statuses load on their own: wait for this list's row
        View[] row = new View[1];
        // The lambda can't assign a local variable, so the found row goes into a one-element
        // array. await keeps retrying until rowWith returns a row.
        TestServer.await(() -> (row[0] = rowWith(list, "订单号：H20240301001")) != null);
        List<String> shown = PersonalTestSupport.texts(page);
        assertTrue(shown.toString(), shown.contains("已支付"));
        // Tapping the paid package row must start the package's match page with the product id
        // that comes from the copied order.
        row[0].performClick();
        Intent next = PersonalTestSupport.awaitStarted();
        assertEquals(PackageOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("rd2024", next.getStringExtra("pdt_id"));
    }

    /**
     * Scrolls to each adapter position and idles the main looper so that position's holder gets
     * bound. It returns the first row whose shown texts include text as a whole element. It
     * returns null when there is no adapter, the adapter is empty or no row matches. The item
     * count is read again on every step, so rows added while scanning are also checked.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            // A position that is not laid out after scrolling has no holder and is skipped instead
            // of failing.
            if (holder != null && PersonalTestSupport.texts(holder.itemView).contains(text)) return holder.itemView;
        }
        return null;
    }

    @Test
    public void theExpenseRecordListsPaymentsAndAsksASignedOutUserToLogIn() throws Exception {
        // Opened signed out first: the page must not show the package payment that 10001's list
        // holds.
        ExpenseRecyclerActivity out = Robolectric.buildActivity(ExpenseRecyclerActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(PersonalTestSupport.texts(out).contains("英超第30轮套餐"));

        // The signed-out page already loaded its state, so a new activity is built after signing
        // in.
        PersonalTestSupport.signIn(server, "10001");
        ExpenseRecyclerActivity in = Robolectric.buildActivity(ExpenseRecyclerActivity.class).setup().get();
        RecyclerView payments = in.findViewById(R.id.recycler_list);
        // Paging only starts once the first page has arrived, because pageUntilShown reads the
        // adapter's item count.
        TestServer.await(() -> payments.getAdapter() != null && payments.getAdapter().getItemCount() > 0);
        // Payments left by other tests may come before the package's row, so the list is paged
        // until that text shows.
        PersonalTestSupport.pageUntilShown(in, payments, in.getMPresenter(), "英超第30轮套餐");
        List<String> shown = PersonalTestSupport.texts(in);
        assertTrue(shown.toString(), shown.contains("支付成功"));
        assertTrue(shown.toString(), shown.contains("38.00元"));
    }

    @Test
    public void theWalletShowsTheBalanceAndPagesThroughItsLog() throws Exception {
        // The balance is reset because the assertion below expects exactly "0.00".
        server.setBalance("10001", 0); // other tests may have given money
        PersonalTestSupport.signIn(server, "10001");
        AccountDetailActivity page = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        // The wait is on the page's own loaded flag instead of a shown text, because the balance
        // text alone would not show that the log has arrived.
        TestServer.await(() -> page.isContentSuc);
        List<String> shown = PersonalTestSupport.texts(page);
        assertTrue(shown.toString(), shown.contains("0.00"));
        assertTrue(shown.toString(), shown.contains("活动赠送"));
        RecyclerView list = page.findViewById(R.id.account_detail_list);
        // the header and the first twenty rows of 23
        assertEquals(21, list.getAdapter().getItemCount() - 1);
        page.onLoadMoreRequested();
        // The next page must take the adapter from 22 items to 24. The wait retries until the
        // loaded page has been applied.
        TestServer.await(() -> list.getAdapter().getItemCount() == 24);
    }

    @Test
    public void aBoughtPackageListsItsMatches() throws Exception {
        PersonalTestSupport.signIn(server, "10001");
        // The page reads the product id, type and title from these extras. The test below shows it
        // closes when they are missing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageOrderListActivity.class)
                .putExtra("pdt_id", "rd2024").putExtra("pdtType", "rd").putExtra("title", "英超第30轮");
        PackageOrderListActivity page = Robolectric.buildActivity(PackageOrderListActivity.class, intent).setup().get();
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("曼城VS阿森纳"));
        assertTrue(PersonalTestSupport.texts(page).contains("胜平负"));
    }

    @Test
    public void aPackageOrderPageWithoutItsProductClosesAtOnce() {
        // No extras are given, so the page finishes itself during setup.
        PackageOrderListActivity page = Robolectric.buildActivity(PackageOrderListActivity.class).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theUserAgreementShowsItsText() {
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        WebView web = page.findViewById(R.id.agreementWebView);
        // The shadow keeps the HTML the page handed to loadDataWithBaseURL, so the agreement text
        // is checked without rendering the WebView.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("小炮体育用户协议"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.back).getVisibility());
    }
}
