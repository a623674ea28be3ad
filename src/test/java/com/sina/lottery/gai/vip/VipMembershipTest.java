/*
 * Exercises the sports VIP screens under Robolectric against the local test server, each test
 * signing a user in, building an activity and polling until its asynchronous requests have filled
 * the views. VipTesting.signIn first sets the user's VIP flags on the server and then saves a
 * session, so any screen built afterwards sees that user. The purchase test creates a fresh user
 * through UserEndpoints because purchases change server-side state that the other tests read for
 * users 10001 and 10002. Membership is checked both on screen and through
 * VipStatePresenter.StateReader, which reads "1" for a member and "-1" after logout.
 */
package com.sina.lottery.gai.vip;

import static com.sina.lottery.gai.vip.VipTesting.app;
import static com.sina.lottery.gai.vip.VipTesting.await;
import static com.sina.lottery.gai.vip.VipTesting.server;
import static com.sina.lottery.gai.vip.VipTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.update.service.VipConfigBiz;
import com.sina.lottery.gai.vip.callback.VipStateCallback;
import com.sina.lottery.gai.vip.entity.VipStateBean;
import com.sina.lottery.gai.vip.presenter.VipStatePresenter;
import com.sina.lottery.gai.vip.ui.ExpertArrowActivity;
import com.sina.lottery.gai.vip.ui.MyVipCenterActivity;
import com.sina.lottery.gai.vip.ui.OpenVipActivity;
import com.sina.lottery.gai.vip.ui.VipGuideActivity;
import com.sina.lottery.gai.vip.ui.view.UnlockView;
import com.sina.lottery.sports.R;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.UserEndpoints;
import standin.server.VipEndpoints;

/** Sports VIP: guide, purchase, member centre, windvane unlock, state. */
@RunWith(RobolectricTestRunner.class)
public class VipMembershipTest {
    /**
     * Runs before each test: it starts the server and waits until requestVipConfig has filled the
     * cached config, which the guide and purchase pages read their offer from. The cache is polled
     * through getCachedVipConfig because no callback is registered here.
     */
    @Before
    public void setUp() throws Exception {
        VipTesting.start();
        VipConfigBiz config = new VipConfigBiz(app, null);
        config.requestVipConfig();
        await(() -> config.getCachedVipConfig() != null);
    }

    /**
     * Reads the text of a view below the given root. It throws a ClassCastException if the id
     * names a view that is not a TextView, and a NullPointerException if the id is absent.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theGuideShowsTheOfferAndTheUsersState() throws Exception {
        signIn("10002", false, false);
        VipGuideActivity page = Robolectric.buildActivity(VipGuideActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The state label stays empty until the user's VIP state has come back from the server, so
        // asserting on it earlier would compare against an empty string.
        await(() -> !text(root, R.id.tvState).isEmpty());
        // User 10002 was signed in with vip=false, so the guide must show the no-membership
        // string.
        assertEquals(app.getString(R.string.vip_state_none), text(root, R.id.tvState));
        assertTrue(text(root, R.id.tvVipTip).contains("120"));
        assertEquals("38炮弹", text(root, R.id.tvNowPrice));
    }

    @Test
    public void buyingWithTheWalletMakesTheUserAMemberUntilTheTermEnds() throws Exception {
        // a user of its own: the membership bought stays with the user
        String uid = UserEndpoints.userWithPhone(server, "13900000521").get("uid").getAsString();
        signIn(uid, false, false);
        server.setBalance(uid, 5000);
        OpenVipActivity page = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // Waits until the wallet balance set above has been loaded into the page, so the purchase
        // taps below run with the funds already known.
        await(() -> text(root, R.id.tvWallet).contains("50"));
        // A tap before the agreement box is ticked must not place an order, which is why the
        // server's count of vip_month orders is still zero.
        root.findViewById(R.id.tvOpenVip).performClick();
        assertEquals(0, VipEndpoints.orders(server, uid, "vip_month"));
        // Ticking the agreement box is what lets the second tap go through to payment.
        root.findViewById(R.id.ivAgreementCheck).performClick();
        root.findViewById(R.id.tvOpenVip).performClick();
        await(() -> VipEndpoints.paid(server, uid, "vip_month"));
        // The balance drops from 5000 to 1200, so the monthly plan cost 3800 from the wallet.
        assertEquals(1200, server.user(uid).get("balance").getAsInt());
        await(() -> page.getSuccessDialog().isShowing());
        // The expected end is today plus 30 days in yyyy.MM.dd form, computed from the current
        // date so that the test passes on any day.
        String end = LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        assertEquals("有效期至" + end, text(page.getSuccessDialog().getWindow().getDecorView(), R.id.tvTime));
        // After the purchase the locally stored state reads "1", the member value.
        assertEquals("1", VipStatePresenter.StateReader.readVipState());
    }

    @Test
    public void theMemberCentreShowsTheExpiry() throws Exception {
        // User 10001 is signed in as a sports VIP, so the centre must show the member label and an
        // expiry text.
        signIn("10001", true, false);
        MyVipCenterActivity page = Robolectric.buildActivity(MyVipCenterActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The expiry text is filled only after the state request returns, so the test waits for
        // its suffix first.
        await(() -> text(root, R.id.tvExpireTime).endsWith("到期"));
        assertEquals(app.getString(R.string.vip_state_member), text(root, R.id.tvState));
    }

    @Test
    public void aMemberUnlocksTheWindvaneFreeAndANonMemberIsSentToTheGuide() throws Exception {
        // The first half uses member 10001, who may unlock the windvane without paying.
        signIn("10001", true, false);
        ExpertArrowActivity page = Robolectric.buildActivity(ExpertArrowActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        UnlockView unlock = root.findViewById(R.id.unlockView);
        // The unlock panel can become visible before the VIP state is bound to it, so the test
        // waits for both; otherwise the label check could read the text shown before the state
        // arrived.
        await(() -> unlock.getVisibility() == View.VISIBLE && unlock.getVipStateBean() != null);
        assertEquals("免费解锁", text(root, R.id.tvUnlock));
        root.findViewById(R.id.llUnlock).performClick();
        // A successful unlock shows the result area and hides the unlock panel.
        await(() -> root.findViewById(R.id.footballResult).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.unlockView).getVisibility());

        // Switches to non-member 10002; a new activity is built so that it reads the new session.
        signIn("10002", false, false);
        ExpertArrowActivity other = Robolectric.buildActivity(ExpertArrowActivity.class).setup().get();
        View otherRoot = other.getWindow().getDecorView();
        UnlockView otherUnlock = otherRoot.findViewById(R.id.unlockView);
        await(() -> otherUnlock.getVisibility() == View.VISIBLE && otherUnlock.getVipStateBean() != null);
        // A tap within half a second of the last one is dropped (FastClickUtil).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The main clock has just moved on one second, so this tap is far enough from the member's
        // earlier tap to be handled.
        otherRoot.findViewById(R.id.llUnlock).performClick();
        // Peeking leaves the recorded start in the queue, so getNextStartedActivity below still
        // returns it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VipGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStateIsCachedAndASignedOutUserIsNoMember() throws Exception {
        signIn("10001", true, false);
        // The one-element array lets the anonymous callback hand back the bean, because a lambda
        // or inner class can only capture effectively final locals.
        VipStateBean[] got = new VipStateBean[1];
        new VipStatePresenter(app, new VipStateCallback() {
            @Override
            public void getVipStateSuccess(VipStateBean vipState) {
                got[0] = vipState;
            }

            @Override
            public void getVipStateFail() {
            }
        }).requestVipState();
        // Polls the stored state rather than the array, since the stored value is what the logout
        // assertions below compare against.
        await(() -> "1".equals(VipStatePresenter.StateReader.readVipState()));
        // Either the bean allows a free buy or its count of today's free expert-arrow buys is
        // zero; the test accepts both outcomes.
        assertTrue(got[0].canFreeBuy() || got[0].getTodayExpertArrowFreeBuyCount() == 0);
        // Logout resets the stored state to "-1" and makes isVip false, and both are checked right
        // away without awaiting any request.
        Router.getUserService().logout(app);
        assertEquals("-1", VipStatePresenter.StateReader.readVipState());
        assertFalse(Router.getUserService().isVip(app));
    }
}
