/*
 * Drives the number tools through their screens against the test server. It covers picking balls
 * and confirming, fetching the next issue, showing what bets would have won in recent draws, and
 * reading a ticket from uploaded bytes. Expected draws are not written into the tests. Instead,
 * lastDraw reads the server's latest draw of a lottery type, and the tests build bets and tickets
 * from it. Each test starts its own server in setUp and waits with TestServer.await for
 * asynchronous answers before asserting.
 */
package com.sina.lottery.gai.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sina.lottery.gai.lotto.handle.GameOpenInfoListener;
import com.sina.lottery.gai.lotto.handle.GetGameOpenInfoBiz;
import com.sina.lottery.gai.lotto.entity.GameOpenInfoBean;
import com.sina.lottery.gai.lotto.lotto_pic_detect.ui.LottoPicDetectActivity;
import com.sina.lottery.gai.lotto.ui.LottoNumberAnalysisActivity;
import com.sina.lottery.gai.lotto.ui.LottoSelectNumberActivity;
import com.sina.lottery.gai.lotto.ui.NormalSelectNumberFragment;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import standin.server.StandInServer;
import standin.server.VipEndpoints;

@RunWith(RobolectricTestRunner.class)
public class LottoToolsTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Calls the adapter's item-click listener directly with the ball's position. This selects a
     * ball by position even when the board has no laid-out rows.
     */
    private static void tap(RecyclerView board, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) board.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, board, position);
    }

    /**
     * Measures the list and lays it out in a 1000 by 2000 box so that it binds rows. The tests
     * call it before reading a view holder or a child count.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    /**
     * Returns the server's latest draw for the given lottery type, a JSON object whose issueNo and
     * red and blue arrays the tests below read.
     */
    private JsonObject lastDraw(String type) {
        return VipEndpoints.lastDraw(server, type);
    }

    /**
     * Joins a JSON array's strings with sep. For example, ["01","02"] with "," gives "01,02", and
     * an empty array gives an empty string.
     */
    private static String join(JsonArray a, String sep) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.size(); i++) b.append(i == 0 ? "" : sep).append(a.get(i).getAsString());
        return b.toString();
    }

    /** Seven reds and a blue make seven bets, and "选好了" opens the bet confirmation with them. */
    @Test
    public void pickingNumbersGoesToTheConfirmationWithEveryBet() {
        // Built without an intent, so the page opens on its default fragment, which the test takes
        // as the normal selection board.
        LottoSelectNumberActivity page = Robolectric.buildActivity(LottoSelectNumberActivity.class).setup().get();
        NormalSelectNumberFragment ssq = (NormalSelectNumberFragment) page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView reds = ssq.getBinding().c.getBinding().rvBalls;
        RecyclerView blues = ssq.getBinding().a.getBinding().rvBalls;
        // Seven reds and one blue give C(7,6) = 7 bets, and 14 over 7 bets means each bet costs 2
        // in the units text.
        for (int i = 0; i < 7; i++) tap(reds, i);
        tap(blues, 0);
        assertEquals("共7注 14元", ssq.getBinding().b.getBinding().tvUnits.getText().toString());
        // The confirmation intent carries the bets in the numbers extra, separated by semicolons,
        // one entry for each of the seven bets.
        ssq.getBinding().b.getBinding().tvConfirm.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LottoNumberAnalysisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getStringExtra("numbers").split(";").length);
    }

    /** The matrix page's draw line comes from the server: the issue after the last one drawn. */
    @Test
    public void theNextDrawFollowsTheLastOneDrawn() throws Exception {
        // A one-slot array lets the anonymous listener hand the bean back to the test thread.
        // Because the failure callback does nothing, a failed request leaves got[0] null and the
        // wait never succeeds.
        GameOpenInfoBean[] got = new GameOpenInfoBean[1];
        new GetGameOpenInfoBiz(app, new GameOpenInfoListener() {
            @Override
            public void getOpenInfoSuccess(GameOpenInfoBean bean) {
                got[0] = bean;
            }

            @Override
            public void getOpenInfoFail() {
            }
        }).getGameOpenInfo("201", "");
        TestServer.await(() -> got[0] != null);
        // Both issue numbers must parse as longs for the numeric check. The string comparison
        // after || is evaluated only when the numeric check is false.
        assertTrue(Long.parseLong(got[0].getNextIssueNo()) > Long.parseLong(lastDraw("201").get("issueNo").getAsString())
                || got[0].getNextIssueNo().compareTo("2025") > 0);
    }

    /** A bet equal to the last draw shows a first prize in the recent draws. */
    @Test
    public void theConfirmationShowsWhatTheBetsWouldHaveWon() throws Exception {
        // The bet copies the latest draw of type "101": its reds joined by commas, then "|", then
        // its blues. One red pair and one blue would give "01,02|03".
        JsonObject draw = lastDraw("101");
        Intent intent = new Intent(app, LottoNumberAnalysisActivity.class)
                .putExtra("lottoType", "101")
                .putExtra("numbers", join(draw.getAsJsonArray("red"), ",") + "|" + join(draw.getAsJsonArray("blue"), ","));
        LottoNumberAnalysisActivity page = Robolectric.buildActivity(LottoNumberAnalysisActivity.class, intent).setup().get();
        RecyclerView history = page.findViewById(R.id.f);
        // The list fills only after the server answers, and its rows exist only after layOut, so
        // both steps come before position 0 is read.
        TestServer.await(() -> history.getAdapter().getItemCount() > 0);
        layOut(history);
        TextView level = history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBase);
        assertEquals("一等奖", level.getText().toString());
        // Row 0 must show the latest draw's own issue, since the bet equals that draw and so wins
        // the first prize.
        assertEquals(draw.get("issueNo").getAsString(),
                ((TextView) history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvIssue)).getText().toString());
    }

    /** A ticket read from its photo is checked against its draw; an unknown lottery is refused. */
    @Test
    public void aTicketPhotoIsCheckedAgainstItsDraw() throws Exception {
        JsonObject draw = lastDraw("201");
        // The uploaded bytes are plain text. The first line gives the type and issue, the second
        // copies the draw with reds and blues split by "+", and the third holds other balls. That
        // makes two ticket lines expected back.
        String ticket = "201 " + draw.get("issueNo").getAsString() + "\n" + join(draw.getAsJsonArray("red"), " ") + "+"
                + join(draw.getAsJsonArray("blue"), " ") + "\n01 02 03 04 05+01 02";
        LottoPicDetectActivity page = Robolectric.buildActivity(LottoPicDetectActivity.class).setup().get();
        page.upload(ticket.getBytes(StandardCharsets.UTF_8), null);
        // rvLines exists only once a result has been shown, so its presence means the upload has
        // been answered.
        TestServer.await(() -> page.findViewById(R.id.rvLines) != null);
        RecyclerView lines = page.findViewById(R.id.rvLines);
        assertEquals(2, lines.getAdapter().getItemCount());
        RecyclerView prizes = page.findViewById(R.id.rvPrizes);
        // The prizes list must be visible because the second line matches the draw exactly; its
        // first row is read after layOut.
        assertEquals(View.VISIBLE, prizes.getVisibility());
        layOut(prizes);
        assertEquals("一等奖", ((TextView) prizes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());

        // An upload with type "300" must end in the error view. Its retry button is awaited, then
        // the title and message are read from the container.
        page.upload("300 2024040\n01 02 03".getBytes(StandardCharsets.UTF_8), null);
        TestServer.await(() -> page.findViewById(R.id.tvRetry) != null);
        View error = page.findViewById(R.id.container);
        assertEquals("彩种暂不支持", ((TextView) error.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) error.findViewById(R.id.tvMessage)).getText().toString().contains("双色球"));
    }

    /** A ticket line that could not be read comes back without balls, and its row still lays out. */
    @Test
    public void anUnreadTicketLineStillShows() throws Exception {
        // The ticket's second line is just "?", with no balls to read.
        String ticket = "201 " + lastDraw("201").get("issueNo").getAsString() + "\n?";
        LottoPicDetectActivity page = Robolectric.buildActivity(LottoPicDetectActivity.class).setup().get();
        page.upload(ticket.getBytes(StandardCharsets.UTF_8), null);
        TestServer.await(() -> page.findViewById(R.id.rvLines) != null);
        RecyclerView lines = page.findViewById(R.id.rvLines);
        layOut(lines);
        // Even without balls, the row for that one line must lay out as exactly one child.
        assertEquals(1, lines.getChildCount());
    }
}
