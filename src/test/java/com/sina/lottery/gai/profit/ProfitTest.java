/*
 * Opens the profit plan pages against a server started fresh, and signed out, before each test.
 * open builds a detail page from a product id and type. Each test then waits until an expected
 * text or view state appears, because plans load asynchronously. Account 10001 is signed in where
 * a bought plan is needed and 10002 where it is not. The tests check that matches show only for
 * free or bought plans, that a payment broadcast reloads without a second header, and that a
 * mismatched type shows the error view.
 */
package com.sina.lottery.gai.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.gai.personal.PersonalTestSupport;
import com.sina.lottery.gai.profit.ui.Profit2chuan1DetailActivity;
import com.sina.lottery.gai.profit.ui.ProfitDetailBaseActivity;
import com.sina.lottery.gai.profit.ui.ProfitDoubleDetailActivity;
import com.sina.lottery.gai.profit.ui.ProfitDoubleRecommendActivity;
import com.sina.lottery.gai.profit.ui.ProfitListActivity;
import com.sina.lottery.gai.profit.ui.ProfitPackageDetailActivity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.StandInServer;

/** A parlay plan, a double-profit plan and its note, a package plan, the plan list. */
@RunWith(RobolectricTestRunner.class)
public class ProfitTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PersonalTestSupport.start();
    }

    /**
     * Puts the product id and type under the base class's keys and runs the page through setup.
     * The generic return type hands each test its concrete page type, so it can reach that page's
     * fields.
     */
    private static <T extends ProfitDetailBaseActivity> T open(Class<T> page, String pdtId, String pdtType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra(ProfitDetailBaseActivity.KEY_PDT_ID, pdtId).putExtra(ProfitDetailBaseActivity.KEY_PDT_TYPE, pdtType);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void theListShowsATypesPlansAndATapOpensItsDetail() throws Exception {
        // The route is only recorded, so the list page is built from the recorded intent and
        // checked to be the list class.
        IntentUtil.toProfit2To1(RuntimeEnvironment.getApplication(), "1", "doubleProfit");
        Intent intent = PersonalTestSupport.nextStarted();
        assertEquals(ProfitListActivity.class.getName(), intent.getComponent().getClassName());
        ProfitListActivity page = Robolectric.buildActivity(ProfitListActivity.class, intent).setup().get();
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("双倍盈利"));
        // A text the parlay plan page shows must be absent here, so the list holds only plans of
        // the type it was opened with.
        assertFalse(PersonalTestSupport.texts(page).contains("最高返还3.6倍"));

        RecyclerView list = page.findViewById(R.id.profit_list);
        // The first child is the first plan row. Its tap is routed, so the started detail page is
        // waited for.
        list.getChildAt(0).performClick();
        Intent detail = PersonalTestSupport.awaitStarted();
        assertEquals(ProfitDoubleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("pd24032", detail.getStringExtra(ProfitDetailBaseActivity.KEY_PDT_ID));
    }

    @Test
    public void aFreeParlayPlanShowsItsMatchesToAnyone() throws Exception {
        // Not signed in, yet this free plan's matches must still show.
        Profit2chuan1DetailActivity page = open(Profit2chuan1DetailActivity.class, "p2to1_0326", "profit2bind1Football");
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("皇马"));
        List<String> shown = PersonalTestSupport.texts(page);
        assertTrue(shown.toString(), shown.contains("最高返还3.6倍"));
        assertTrue(shown.toString(), shown.contains("主胜"));
        // The odds line is matched as a whole text, parentheses and spacing included.
        assertTrue(shown.toString(), shown.contains("(欧赔参考：1.45 4.20 6.50)"));
    }

    @Test
    public void aBoughtDoublePlanShowsItsMatchesAndItsNote() throws Exception {
        PersonalTestSupport.signIn(server, "10001");
        ProfitDoubleDetailActivity page = open(ProfitDoubleDetailActivity.class, "pd24032", "doubleProfit");
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("曼城"));
        List<String> shown = PersonalTestSupport.texts(page);
        assertTrue(shown.toString(), shown.contains("第1场"));
        assertTrue(shown.toString(), shown.contains("稳胆"));
        assertTrue(shown.toString(), shown.contains("半球"));

        // The note page is started directly rather than routed, so the started intent is read at
        // once without waiting.
        page.findViewById(R.id.ll_profit_double_detail_recommend).performClick();
        Intent note = PersonalTestSupport.nextStarted();
        assertEquals(ProfitDoubleRecommendActivity.class.getName(), note.getComponent().getClassName());
    }

    @Test
    public void reloadingADoublePlanAfterAPaymentKeepsOneHeader() throws Exception {
        PersonalTestSupport.signIn(server, "10001");
        ProfitDoubleDetailActivity page = open(ProfitDoubleDetailActivity.class, "pd24032", "doubleProfit");
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("曼城"));
        // The pay-success broadcast is sent synchronously, making the page reload. The wait then
        // holds until the content list is visible again.
        LocalBroadcastManager.getInstance(page).sendBroadcastSync(new Intent("com.sina.lottery.gai_pay_success_action"));
        TestServer.await(() -> page.lv_profit_detail_content.getVisibility() == View.VISIBLE);
        // One header after the reload shows that reloading does not add the header a second time.
        assertEquals(1, page.lv_profit_detail_content.getHeaderViewsCount());
    }

    @Test
    public void anUnboughtPlanShowsNoMatchesSignedOutOrIn() throws Exception {
        ProfitPackageDetailActivity out = open(ProfitPackageDetailActivity.class, "pp24033", "packProfit");
        // The loading view going away means the request has finished, and only then does the
        // list's INVISIBLE state show the plan was withheld.
        TestServer.await(() -> out.iv_loading.getVisibility() == View.GONE);
        assertEquals(View.INVISIBLE, out.lv_profit_detail_content.getVisibility());
        assertFalse(PersonalTestSupport.texts(out).contains("拜仁"));

        // 10002 is signed in here and must see no matches either, unlike 10001 in the next test.
        PersonalTestSupport.signIn(server, "10002");
        ProfitPackageDetailActivity in = open(ProfitPackageDetailActivity.class, "pp24033", "packProfit");
        TestServer.await(() -> in.iv_loading.getVisibility() == View.GONE);
        assertEquals(View.INVISIBLE, in.lv_profit_detail_content.getVisibility());
        assertFalse(PersonalTestSupport.texts(in).contains("拜仁"));
    }

    @Test
    public void aBoughtPackagePlanShowsItsMatchesAndAWrongTypeIsAnError() throws Exception {
        PersonalTestSupport.signIn(server, "10001");
        ProfitPackageDetailActivity page = open(ProfitPackageDetailActivity.class, "pp24033", "packProfit");
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("拜仁"));
        assertTrue(PersonalTestSupport.texts(page).contains("第1场"));

        // The same product opened with a different type must end on the network-error view instead
        // of the plan.
        ProfitPackageDetailActivity wrong = open(ProfitPackageDetailActivity.class, "pp24033", "doubleProfit");
        TestServer.await(() -> wrong.fl_network_error.getVisibility() == View.VISIBLE);
    }
}
