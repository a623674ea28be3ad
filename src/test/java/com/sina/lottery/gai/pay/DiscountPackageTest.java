package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.common.biz.GetCouponSizeBiz;
import com.sina.lottery.gai.pay.discount.DiscountPackageCallback;
import com.sina.lottery.gai.pay.entity.DiscountPackageEntity;
import com.sina.lottery.gai.pay.handle.DiscountPackagePresenter;
import com.sina.lottery.gai.pay.ui.DiscountPackageDialog;
import com.sina.lottery.gai.utils.frame.RouteTables;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandInServer;

/** P8: claim an activity's coupon package from its popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DiscountPackageTest {
    private StandInServer server;
    private Application app;
    private DiscountPackageEntity loaded;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        RouteTables.register(app);
        ((UserService) Router.getUserService()).saveLogin(app, "10002", server.newSession(server.user("10002")), "", "", "");
        new DiscountPackagePresenter(app, new DiscountPackageCallback() {
            @Override
            public void onPackagesLoaded(List<DiscountPackageEntity> packages) {
                loaded = packages.get(0);
            }

            @Override
            public void onPackagesFailed() {
            }
        }).requestPackages("pkg618");
        TestServer.await(() -> loaded != null);
    }

    /** The user's usable coupons, as the app learns them (GetCouponSizeBiz). */
    private int coupons() throws Exception {
        UserService users = (UserService) Router.getUserService();
        users.setCouponSize(app, 999);
        new GetCouponSizeBiz(app).requestCouponSize();
        TestServer.await(() -> users.getCouponCount(app) != 999);
        return users.getCouponCount(app);
    }

    private DiscountPackageDialog open() {
        Intent intent = new Intent(app, DiscountPackageDialog.class).putExtra(DiscountPackageDialog.KEY_DISCOUNT_PACKAGE_INFO, loaded);
        return Robolectric.buildActivity(DiscountPackageDialog.class, intent).setup().get();
    }

    @Test
    public void claimingThePackageGivesItsCouponsOnce() throws Exception {
        int before = coupons();
        DiscountPackageDialog popup = open();
        assertEquals("618优惠礼包", ((TextView) popup.findViewById(R.id.tvPackageName)).getText().toString());
        popup.findViewById(R.id.tvDealPackage).performClick();
        TestServer.await(popup::isFinishing);
        assertEquals(before + 2, coupons());

        DiscountPackageDialog again = open();
        TextView deal = again.findViewById(R.id.tvDealPackage);
        deal.setText("");
        deal.performClick();
        TestServer.await(() -> deal.getText().length() > 0);
        assertEquals("一键领取", deal.getText().toString());
        assertEquals(before + 2, coupons());
        assertTrue(!again.isFinishing());
    }
}
