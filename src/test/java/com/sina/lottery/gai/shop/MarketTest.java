/*
 * Drives the market screens against the server that PersonalTestSupport starts. The market list is
 * built from the server's modules, and a tile click starts the package list for its sport.
 * MarketDetailActivity loads a promo or recharge web page; the message in that page's script is
 * handed to the JavaScript bridge, which makes the native buy bar or the recharge fragment appear.
 * Each test builds its activity with Robolectric, waits with TestServer.await for the asynchronous
 * responses, and then asserts on shown texts, views and started intents.
 */
package com.sina.lottery.gai.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.sina.lottery.gai.personal.PersonalTestSupport;
import com.sina.lottery.gai.shop.ui.MarketActivity;
import com.sina.lottery.gai.shop.ui.PackListActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The market's modules and tiles, a group-package promo page and its buy bar. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    @Before
    public void setUp() throws Exception {
        // The server is started before any activity is built, so the first request each page makes
        // already has something to answer it.
        PersonalTestSupport.start();
    }

    @Test
    public void theMarketShowsTheServersModulesAndATileOpensItsPage() throws Exception {
        MarketActivity page = Robolectric.buildActivity(MarketActivity.class).setup().get();
        // The modules arrive asynchronously, so the test polls until one expected module title is
        // rendered before it counts containers.
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("竞足套餐"));
        assertTrue(PersonalTestSupport.texts(page).contains("充值优惠"));
        ViewGroup modules = page.findViewById(R.id.market_list_container);
        // The server returns exactly two modules in its own order; the index-1 lookup below
        // depends on that order.
        assertEquals(2, modules.getChildCount());

        // The second module is the football one, and its child at index 2 holds the view with
        // market_image_1.
        ViewGroup football = (ViewGroup) modules.getChildAt(1);
        football.getChildAt(2).findViewById(R.id.market_image_1).performClick();
        // A one-slot array lets the polling lambda store the intent it finds, because a lambda can
        // only capture effectively final locals; nextStarted gives null until a start is recorded.
        Intent[] started = new Intent[1];
        TestServer.await(() -> (started[0] = PersonalTestSupport.nextStarted()) != null);
        assertEquals(PackListActivity.class.getName(), started[0].getComponent().getClassName());
        // The tile passes its module's sport through the sportType extra.
        assertEquals("football", started[0].getStringExtra("sportType"));
    }

    /** Hands the bridge what the loaded page's script hands it (the page is fetched from the server). */
    private static void runPageScript(WebView web) throws Exception {
        String html;
        // Robolectric's WebView does not run page scripts, so the last loaded URL is fetched again
        // and its HTML is read as UTF-8.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The argument starts just after the first sendValueToApp( and ends at the next ");" after
        // it, so sendValueToApp("{...}"); yields the quoted text "{...}".
        int from = html.indexOf("sendValueToApp(") + "sendValueToApp(".length();
        // The argument is a JSON string literal, so parsing it and calling getAsString strips the
        // quotes and unescapes it into the text the page would pass.
        String message = JsonParser.parseString(html.substring(from, html.indexOf(");", from))).getAsString();
        // The bridge object registered under caitongJsInterface is looked up from the shadow and
        // called by reflection; setAccessible lets the call through even when its class is not
        // public.
        Object bridge = shadowOf(web).getJavascriptInterface("caitongJsInterface");
        Method send = bridge.getClass().getMethod("sendValueToApp", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message);
        // Work that the bridge posts to the main thread runs here, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGroupPromoPageShowsThePackageTheServerSellsAndBuyingAsksASignedOutUserToLogIn() throws Exception {
        // discountType picks the football promo, and discountPdtIds becomes the pdtIds query
        // parameter checked in the URL below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class)
                .putExtra("discountType", "football").putExtra("discountPdtIds", "cup2024");
        MarketDetailActivity page = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.market_wb);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("pdtIds=cup2024"));
        // The buy bar and the texts asserted next are checked only after the page's message has
        // reached the bridge.
        runPageScript(web);

        assertEquals(View.VISIBLE, page.findViewById(R.id.market_purchase_container).getVisibility());
        List<String> shown = PersonalTestSupport.texts(page);
        // The price is matched by its prefix, so any text the view appends after 68.00 still
        // passes.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("68.00")));
        assertTrue(shown.toString(), shown.contains("共2场比赛"));

        // Moving the clock two seconds ahead means a guard against quick repeat taps will not drop
        // this click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // no "fast click"
        page.findViewById(R.id.purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A signed-out buyer gets a login dialog, and no activity start is recorded.
        assertNotNull("the login dialog", ShadowDialog.getLatestDialog());
        assertNull("no order page without signing in", PersonalTestSupport.nextStarted());
    }

    /** The market's recharge page (我的 → 充值, the 充值享好礼 tile) hands its card to the recharge bar. */
    @Test
    public void theRechargePageShowsTheRechargeBarForItsCard() throws Exception {
        // Only discountType is set here; no product ids are passed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("discountType", "recharge");
        MarketDetailActivity page = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup().get();
        runPageScript(page.findViewById(R.id.market_wb));
        // After the bridge message, the page holds a fragment tagged chargeFragment with a visible
        // pay button and the card amount from the server.
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("chargeFragment"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnPay).getVisibility());
        assertTrue(PersonalTestSupport.texts(page).toString(), PersonalTestSupport.texts(page).contains("50.0元"));
    }
}
