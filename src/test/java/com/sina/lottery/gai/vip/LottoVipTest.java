/*
 * Exercises the lotto VIP screens through VipTesting's helpers: signIn chooses the user, await
 * polls, and the shared server records orders that VipEndpoints reads back. Tests build each page,
 * wait for server data, and read texts and visibility from the window's decor view, measuring and
 * laying out RecyclerViews so their rows exist. They cover a purchase that stays unpaid, the
 * member home, number shares shown only to members, free docs and coupon packs, the Q&A list and
 * the price bar.
 */
package com.sina.lottery.gai.vip;

import static com.sina.lottery.gai.vip.VipTesting.app;
import static com.sina.lottery.gai.vip.VipTesting.await;
import static com.sina.lottery.gai.vip.VipTesting.server;
import static com.sina.lottery.gai.vip.VipTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sina.lottery.common.jsbridge.entity.JsBridgeEntity;
import com.sina.lottery.gai.vip.ui.lotto.LottoNumberDistributionActivity;
import com.sina.lottery.gai.vip.ui.lotto.LottoVipCenterActivity;
import com.sina.lottery.gai.vip.ui.lotto.LottoVipCouponListActivity;
import com.sina.lottery.gai.vip.ui.lotto.LottoVipFreeDocListActivity;
import com.sina.lottery.gai.vip.ui.lotto.LottoVipPayActivity;
import com.sina.lottery.gai.vip.ui.lotto.PriceViewWithVipAccess;
import com.sina.lottery.gai.vip.ui.lotto.QuestionAndAnswerActivity;
import com.sina.lottery.sports.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.VipEndpoints;

/** Lotto VIP: purchase, home, number distribution, free docs, coupon packs, Q&A, price bar. */
@RunWith(RobolectricTestRunner.class)
public class LottoVipTest {
    @Before
    public void setUp() throws Exception {
        VipTesting.start();
    }

    /**
     * The id must name a TextView under root; any other view fails the cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searching from the decor view finds views anywhere in the window, including those inside
     * fragments.
     */
    private static View root(android.app.Activity page) {
        return page.getWindow().getDecorView();
    }

    /**
     * A 1000 by 4000 layout makes the list create view holders; a position not laid out within
     * that height has no holder, so its itemView cannot be read.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void buyingByAlipayEndsUnpaidAndGivesNoMembership() throws Exception {
        signIn("10002", false, false);
        LottoVipPayActivity page = Robolectric.buildActivity(LottoVipPayActivity.class).setup().get();
        // The page must have loaded its two plans with the first one selected before buy is
        // tapped.
        await(() -> page.getList().size() == 2 && page.getList().get(0).isSelected());
        root(page).findViewById(R.id.tvOpen).performClick();
        // The tap creates exactly one lottoVip_month order for the user on the server; the toast
        // that follows marks the end of the attempt.
        await(() -> VipEndpoints.orders(server, "10002", "lottoVip_month") == 1);
        await(() -> ShadowToast.shownToastCount() > 0);
        // The order stays unpaid, and the success dialog never appears.
        assertFalse(VipEndpoints.paid(server, "10002", "lottoVip_month"));
        assertFalse(page.getSuccessDialog().isShowing());
    }

    @Test
    public void theHomeShowsAMembersExpiryAndHidesTheBuyBar() throws Exception {
        signIn("10001", false, true);
        LottoVipCenterActivity page = Robolectric.buildActivity(LottoVipCenterActivity.class).setup().get();
        // The expiry text ends with 到期 once the member's data is loaded, and the opened layout
        // then replaces the pay view.
        await(() -> text(root(page), R.id.tvExpireTime).endsWith("到期"));
        assertEquals(View.VISIBLE, root(page).findViewById(R.id.layoutOpened).getVisibility());
        assertEquals(View.GONE, root(page).findViewById(R.id.payView).getVisibility());
    }

    @Test
    public void sharesOfTheNumbersAreForMembersOnly() throws Exception {
        signIn("10002", false, false);
        LottoNumberDistributionActivity other = Robolectric.buildActivity(LottoNumberDistributionActivity.class).setup().get();
        RecyclerView reds = root(other).findViewById(R.id.rvRed);
        // The red-ball grid always has 33 rows, for members and non-members alike.
        await(() -> reds.getAdapter() != null && reds.getAdapter().getItemCount() == 33);
        // A non-member sees ? in place of a percentage.
        await(() -> "?".equals(text(row(reds, 0), R.id.tvPercent)));

        signIn("10001", false, true);
        LottoNumberDistributionActivity page = Robolectric.buildActivity(LottoNumberDistributionActivity.class).setup().get();
        RecyclerView memberReds = root(page).findViewById(R.id.rvRed);
        await(() -> memberReds.getAdapter() != null && memberReds.getAdapter().getItemCount() == 33);
        // A member sees a number with at most one decimal, for example 12 or 3.5.
        await(() -> text(row(memberReds, 0), R.id.tvPercent).matches("\\d+(\\.\\d)?"));
    }

    @Test
    public void freeDocsAreAMembersAndPacksSayWhoMayBuy() throws Exception {
        signIn("10001", false, true);
        LottoVipFreeDocListActivity docs = Robolectric.buildActivity(LottoVipFreeDocListActivity.class).setup().get();
        RecyclerView docList = root(docs).findViewById(R.id.recyclerView);
        // The member's free-doc list has two entries, and the first is priced as 会员免费.
        await(() -> docList.getAdapter() != null && docList.getAdapter().getItemCount() == 2
                && "会员免费".equals(text(row(docList, 0), R.id.tvDocPrice)));

        signIn("10002", false, false);
        LottoVipCouponListActivity packs = Robolectric.buildActivity(LottoVipCouponListActivity.class).setup().get();
        RecyclerView packList = root(packs).findViewById(R.id.recyclerView);
        await(() -> packList.getAdapter().getItemCount() == 2);
        // A non-member sees the first coupon pack labelled 会员专属.
        assertEquals("会员专属", text(row(packList, 0), R.id.textBuy));
    }

    @Test
    public void aQuestionOpensItsAnswer() {
        QuestionAndAnswerActivity page = Robolectric.buildActivity(QuestionAndAnswerActivity.class).setup().get();
        RecyclerView list = root(page).findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.groupAnswer).getVisibility());
        // The adapter's click listener is called directly for position 0; the answer group goes
        // from GONE to VISIBLE.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.groupAnswer).getVisibility());
    }

    @Test
    public void aMemberReadsAFreeDocFreeAndOthersSeeTheMembership() throws Exception {
        // A lotto doc priced 8 and marked free for lotto VIP members is bound to a fresh price
        // view for each user.
        JsBridgeEntity.Params params = new Gson().fromJson(
                "{\"pdtIds\":\"n501\",\"pdtType\":\"lottoExp\",\"price\":\"8\",\"isFreeForLottovip\":\"1\"}", JsBridgeEntity.Params.class);
        signIn("10001", false, true);
        PriceViewWithVipAccess view = new PriceViewWithVipAccess(app);
        view.bind(params);
        // For the member, the buy label reads 会员免费看 and the VIP access strip stays hidden.
        await(() -> "会员免费看".equals(text(view, R.id.tvVipBuy)));
        assertEquals(View.GONE, view.findViewById(R.id.vipAccess).getVisibility());

        signIn("10002", false, false);
        PriceViewWithVipAccess other = new PriceViewWithVipAccess(app);
        other.bind(params);
        // For a non-member, the access strip shows with a tip that mentions 30, and the buy label
        // is 购买.
        await(() -> other.findViewById(R.id.vipAccess).getVisibility() == View.VISIBLE && text(other, R.id.tvTip).contains("30"));
        assertEquals("购买", text(other, R.id.tvVipBuy));
    }
}
