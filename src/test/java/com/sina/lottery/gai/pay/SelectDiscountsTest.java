/*
 * Opens SelectDiscountsActivity for product doc1002 at price "8.0" as user 10001 and checks the
 * result it sets. Picking the user's coupon returns RESULT_OK, TYPE_SELECTED_AND_USE, the coupon
 * with the price left after it, and KEY_RESULT_AVAIL set to 1. Tapping the no-use row returns
 * TYPE_NO_USE and finishes the page. Each test waits for the loading view to go before it touches
 * the list.
 */
package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.pay.entity.DiscountsCouponsEntity;
import com.sina.lottery.gai.pay.ui.SelectDiscountsActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** Choose a coupon for an order, or none (SelectDiscountsActivity). */
@RunWith(RobolectricTestRunner.class)
public class SelectDiscountsTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        ((UserService) Router.getUserService()).saveLogin(app, "10001", server.newSession(server.user("10001")), "", "", "");
    }

    /**
     * The price goes in as a string. The page loads coupons for this product and hides
     * select_discounts_loading when it is done.
     */
    private SelectDiscountsActivity open(String price) throws Exception {
        Intent intent = new Intent(app, SelectDiscountsActivity.class)
                .putExtra(SelectDiscountsActivity.KEY_PDT_ID, "doc1002")
                .putExtra(SelectDiscountsActivity.KEY_PDT_TYPE, "doc")
                .putExtra(SelectDiscountsActivity.KEY_PRICE, price);
        SelectDiscountsActivity page = Robolectric.buildActivity(SelectDiscountsActivity.class, intent).setup().get();
        TestServer.await(() -> page.findViewById(R.id.select_discounts_loading).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void theCouponChosenGoesBackWithThePriceItLeaves() throws Exception {
        SelectDiscountsActivity page = open("8.0");
        RecyclerView list = page.findViewById(R.id.select_discounts_list);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows; without
        // this, findViewHolderForAdapterPosition(1) finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the "no coupon" header; row 1 the user's one coupon (2 yuan off).
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The cast picks the Activity shadow, which records the code and intent passed to
        // setResult.
        ShadowActivity shadow = shadowOf((Activity) page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(SelectDiscountsActivity.TYPE_SELECTED_AND_USE, result.getIntExtra(SelectDiscountsActivity.KEY_RESULT_TYPE, 0));
        DiscountsCouponsEntity coupon = result.getParcelableExtra(SelectDiscountsActivity.KEY_RESULT_COUPON);
        // 8.00 minus the coupon's 2 yuan gives 6.00, the sale price carried back with the coupon.
        assertEquals("6.00", coupon.getSalePrice());
        assertEquals(1, result.getIntExtra(SelectDiscountsActivity.KEY_RESULT_AVAIL, 0));
    }

    @Test
    public void noCouponCanBeChosenToo() throws Exception {
        SelectDiscountsActivity page = open("8.0");
        page.findViewById(R.id.tv_select_discounts_no_use).performClick();
        Intent result = shadowOf((Activity) page).getResultIntent();
        assertEquals(SelectDiscountsActivity.TYPE_NO_USE, result.getIntExtra(SelectDiscountsActivity.KEY_RESULT_TYPE, 0));
        // Choosing no coupon also closes the page, not only sets the result.
        assertTrue(page.isFinishing());
    }
}
