/*
 * Claims a coupon package through the popup a main tab's presenter launches. setUp signs in user
 * 10002, builds a DisCountsDialogPresenter for tab index "3" on a plain activity, switches dialog
 * mode on and waits until that activity starts another; the start intent is kept in offered and
 * the package it carries in loaded. open() starts DiscountPackageDialog from a copy of that
 * intent, so each call gets its own popup with the same extras. Accounts.coupons() is read before
 * and after a claim to count what was granted.
 */
package com.sina.lottery.gai.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.pay.entity.DiscountPackageEntity;
import com.sina.lottery.gai.pay.handle.DisCountsDialogPresenter;
import com.sina.lottery.gai.pay.ui.DiscountPackageDialog;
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

import standin.server.StandInServer;

/** Claim an activity's coupon package from its popup. */
@RunWith(RobolectricTestRunner.class)
public class DiscountPackageTest {
    private StandInServer server;
    private Application app;
    private DiscountPackageEntity loaded;
    private Intent offered;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        ((UserService) Router.getUserService()).saveLogin(app, "10002", server.newSession(server.user("10002")), "", "", "");
        // The entry: a main tab's presenter offers the tab's package once the start-up popups are closed.
        android.app.Activity main = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A plain activity is the host, so the popup's start can be read from its shadow below.
        DisCountsDialogPresenter tab = new DisCountsDialogPresenter(main, () -> false);
        Bundle args = new Bundle();
        args.putString(DisCountsDialogPresenter.KEY_TAB_INDEX, "3");
        tab.initArguments(args);
        // Dialog mode is switched on only after the arguments name the tab; the wait that follows
        // looks for the resulting start.
        tab.setDialogMode(true);
        TestServer.await(() -> (offered = shadowOf(main).getNextStartedActivity()) != null);
        // The second wait makes setUp fail unless the intent carries the package entity under
        // KEY_DISCOUNT_PACKAGE_INFO.
        loaded = offered.getParcelableExtra(DiscountPackageDialog.KEY_DISCOUNT_PACKAGE_INFO);
        TestServer.await(() -> loaded != null);
    }

    private DiscountPackageDialog open() {
        // new Intent(offered) copies the extras, so the second popup does not reuse the first
        // one's intent object.
        return Robolectric.buildActivity(DiscountPackageDialog.class, new Intent(offered)).setup().get();
    }

    @Test
    public void claimingThePackageGivesItsCouponsOnce() throws Exception {
        int before = Accounts.coupons();
        DiscountPackageDialog popup = open();
        assertEquals("618优惠礼包", ((TextView) popup.findViewById(R.id.tvPackageName)).getText().toString());
        popup.findViewById(R.id.tvDealPackage).performClick();
        // The popup finishing marks a successful claim, after which the count must be two higher.
        TestServer.await(popup::isFinishing);
        assertEquals(before + 2, Accounts.coupons());

        DiscountPackageDialog again = open();
        TextView deal = again.findViewById(R.id.tvDealPackage);
        // The text is cleared first so the wait can tell when the second claim's answer has set it
        // again; expected is "一键领取", no new coupons and the popup still open.
        deal.setText("");
        deal.performClick();
        TestServer.await(() -> deal.getText().length() > 0);
        assertEquals("一键领取", deal.getText().toString());
        assertEquals(before + 2, Accounts.coupons());
        assertTrue(!again.isFinishing());
    }
}
