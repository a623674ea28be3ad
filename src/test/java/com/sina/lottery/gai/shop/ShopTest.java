/*
 * Covers the shop flow against the StandInServer that PersonalTestSupport starts: listing a
 * sport's packages, a package page with a countdown per round, ordering a plan that is paid from
 * the wallet, the error view for an unknown package type, and the market update check. Tests build
 * activities with Robolectric and wait with TestServer.await for server data to render. They then
 * click views and read the next started intent through PersonalTestSupport. The server field lets
 * a test create a user, set a balance and sign in before it opens a page.
 */
package com.sina.lottery.gai.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.caitong.widget.footloadinglistview.PullToRefreshListView;
import com.sina.lottery.gai.personal.PersonalTestSupport;
import com.sina.lottery.gai.shop.handle.MarketUpdateChecker;
import com.sina.lottery.gai.shop.handle.MarketUpdateListener;
import com.sina.lottery.gai.pay.ui.ProductOrderActivity;
import com.sina.lottery.gai.personal.ui.PackageOrderListActivity;
import com.sina.lottery.gai.shop.ui.MarketActivity;
import com.sina.lottery.gai.shop.ui.PackListActivity;
import com.sina.lottery.gai.shop.ui.PackageDetailActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import standin.server.StandInServer;
import standin.server.UserEndpoints;

/** The market red dot, a sport's packages, a package page with its countdown. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Set anew before each test from what PersonalTestSupport.start returns, so every test talks
     * to a fresh server.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PersonalTestSupport.start();
    }

    @Test
    public void aSportsPackagesAreListedAndOneOpensItsPage() throws Exception {
        // sportType selects which packages the list requests; title is passed along with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackListActivity.class)
                .putExtra("sportType", "football").putExtra("title", "竞足套餐");
        PackListActivity page = Robolectric.buildActivity(PackListActivity.class, intent).setup().get();
        // The test waits for one football package to render, then checks that a package title
        // which must not be in this list is absent.
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("英超套餐"));
        assertFalse(PersonalTestSupport.texts(page).contains("NBA季后赛套餐"));

        // PullToRefreshListView wraps the real ListView, and header rows come first, so the first
        // package row is at index getHeaderViewsCount().
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.package_list)).getRefreshableView();
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        Intent opened = PersonalTestSupport.nextStarted();
        assertEquals(PackageDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The clicked package passes its type through the packType extra, which the package page
        // reads.
        assertEquals("yingchao", opened.getStringExtra("packType"));
    }

    @Test
    public void aPackagePageCountsDownAndAnExpiredPlanCannotBeBought() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("packType", "yingchao");
        PackageDetailActivity page = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().get();
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("英超第30轮"));
        List<String> shown = PersonalTestSupport.texts(page);
        assertTrue(shown.toString(), shown.contains("英超套餐"));
        assertTrue(shown.toString(), shown.contains("已截止"));
        // The countdown shows as hh:mm:ss or as 1天 followed by hh:mm:ss, for example 05:12:09 or
        // 1天05:12:09; both forms are accepted because the time left depends on the clock.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d:\\d\\d|1天\\d\\d:\\d\\d:\\d\\d")));

        RecyclerView list = page.findViewById(R.id.package_list);
        // Clears any start recorded so far, so the null check below only sees a start caused by
        // the click.
        PersonalTestSupport.nextStarted();
        // Row 1 holds the expired plan shown with 已截止.
        list.getChildAt(1).performClick();
        assertNull("an expired plan opens nothing", PersonalTestSupport.nextStarted());
    }

    @Test
    public void aRoundsCountdownKeepsTickingAfterSeveralSeconds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("packType", "yingchao");
        PackageDetailActivity page = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().get();
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("英超第30轮"));
        RecyclerView list = page.findViewById(R.id.package_list);
        // Five seconds of idle time let the countdown start ticking; one more second must then
        // change row 0's end-time text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String before = ((TextView) list.getChildAt(0).findViewById(R.id.package_end_time)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(before, ((TextView) list.getChildAt(0).findViewById(R.id.package_end_time)).getText().toString());
    }

    @Test
    public void aPlanIsOrderedPaidFromTheWalletAndShowsItsMatches() throws Exception {
        // A new user with a wallet balance of 50000 on the server is signed in, so the order below
        // can be paid without any other payment step.
        String uid = UserEndpoints.userWithPhone(server, "13800000081").get("uid").getAsString();
        server.setBalance(uid, 50000);
        PersonalTestSupport.signIn(server, uid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("packType", "yingchao");
        PackageDetailActivity page = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().get();
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("英超第30轮"));
        RecyclerView list = page.findViewById(R.id.package_list);
        // A RecyclerView creates its child views only after measure and layout; a layout 4000
        // pixels tall leaves room for row 2.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Clears earlier starts so that awaitStarted returns the intent that comes from the click.
        PersonalTestSupport.nextStarted();
        list.getChildAt(2).performClick(); // the team plan, after the two rounds

        // Robolectric records a started activity but does not launch it, so the order page is
        // built from the intent that awaitStarted waits for.
        ProductOrderActivity order = Robolectric.buildActivity(ProductOrderActivity.class, PersonalTestSupport.awaitStarted()).setup().get();
        // The root view becomes visible only once the order details have loaded, so the title
        // check waits for that.
        TestServer.await(() -> order.findViewById(R.id.order_ll_root_view_v2).getVisibility() == View.VISIBLE);
        assertTrue(PersonalTestSupport.texts(order).toString(), PersonalTestSupport.texts(order).contains("曼城赛季套餐"));
        order.findViewById(R.id.purchase).performClick();
        // A paid order starts PackageOrderListActivity; that intent is built into the page, which
        // must list the plan's match.
        Intent bought = PersonalTestSupport.awaitStarted();
        assertEquals(PackageOrderListActivity.class.getName(), bought.getComponent().getClassName());
        PackageOrderListActivity matches = Robolectric.buildActivity(PackageOrderListActivity.class, bought).setup().get();
        TestServer.await(() -> PersonalTestSupport.texts(matches).contains("曼城VS热刺"));
    }

    @Test
    public void anUnknownPackageTypeShowsTheErrorView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("packType", "nope");
        PackageDetailActivity page = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().get();
        // An unknown packType ends on the network-error view; the test passes only once that view
        // is visible.
        TestServer.await(() -> page.findViewById(R.id.fl_network_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theMarketDotShowsANewTitleOnlyUntilTheMarketIsSeen() throws Exception {
        // The update check runs for the signed-in user 10001.
        PersonalTestSupport.signIn(server, "10001");
        String[] heard = new String[1];
        // onNoUpdate stores "none", so both outcomes differ from null, which means no callback has
        // arrived yet.
        MarketUpdateListener listener = new MarketUpdateListener() {
            @Override
            public void onUpdate(String title) {
                heard[0] = title;
            }

            @Override
            public void onNoUpdate() {
                heard[0] = "none";
            }
        };
        // Before the market has been opened, the check reports the new title from the server.
        new MarketUpdateChecker(RuntimeEnvironment.getApplication(), listener).checkMarketUpdate();
        TestServer.await(() -> heard[0] != null);
        assertEquals("新人礼包上线", heard[0]);

        // Opening the market and waiting for it to load marks the update as seen for this user.
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        TestServer.await(() -> PersonalTestSupport.texts(market).contains("竞足套餐"));
        // Reset so that the await waits for the second check's own callback and not the first one.
        heard[0] = null;
        new MarketUpdateChecker(RuntimeEnvironment.getApplication(), listener).checkMarketUpdate();
        TestServer.await(() -> heard[0] != null);
        assertEquals("none", heard[0]);
    }
}
