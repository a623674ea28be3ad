/*
 * Opens the match page for football matches by id and checks its intelligence tab, its league
 * rankings, a match the server does not know, and the opening of a match from a list row. The page
 * is started through an Intent carrying matchId and matchType extras. Loads are asynchronous, so
 * each check polls with TestServer.await until MatchTestSupport.texts, which gathers the strings
 * under a view, contains the expected text. MatchTestSupport starts the server before each test
 * and finishes it afterwards. The tall w360dp-h1600dp screen lets more RecyclerView rows be laid
 * out, and findViewHolderForAdapterPosition returns null for rows that have not been laid out.
 */
package com.sina.lottery.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.match.ui.MatchDetailActivity;
import com.sina.lottery.match.ui.MatchRecycleListFragment;
import com.sina.lottery.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandInServer;

/** A match's page, with its intelligence and its league's rankings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MatchDetailTest {
    /**
     * Set again before each test from MatchTestSupport.start and used to build list URLs.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = MatchTestSupport.start();
    }

    /**
     * setup() takes the activity through create, start and resume; the match data still arrives
     * later and must be awaited.
     */
    private static MatchDetailActivity open(String matchId, String matchType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class)
                .putExtra("matchId", matchId).putExtra("matchType", matchType);
        return Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Runs after each test so the next test starts from a fresh server.
        MatchTestSupport.finish();
    }

    @Test
    public void intelligenceShowsEachTeamsNotes() throws Exception {
        MatchDetailActivity page = open("f1003", "football");
        // flMain is null until the intelligence content is attached, so the null check comes
        // before texts() is called on it. The header must show a count of 2.
        TestServer.await(() -> page.findViewById(R.id.flMain) != null
                && MatchTestSupport.texts(page.findViewById(R.id.flMain)).contains("有利情报(2)"));
        View info = page.findViewById(R.id.flMain);
        List<String> shown = MatchTestSupport.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("西班牙") && shown.contains("VS") && shown.contains("欧洲杯"));
        assertTrue(shown.toString(), shown.contains("主力门将赛前训练受伤，出战成疑"));
        // At first only the home team's notes are shown; the away team's notes appear only once
        // its tab is chosen.
        assertFalse("the away team's notes wait for its tab: " + shown, shown.contains("近3场热身赛仅打进1球"));

        // tvTeamTwo is the away team's tab, and the assertion below checks that it shows that
        // team's name.
        page.findViewById(R.id.tvTeamTwo).performClick();
        // The container captured as info is polled again, because the away team's notes are drawn
        // inside that same view.
        TestServer.await(() -> MatchTestSupport.texts(info).contains("近3场热身赛仅打进1球"));
        assertEquals("克罗地亚", ((android.widget.TextView) page.findViewById(R.id.tvTeamTwo)).getText().toString());
    }

    @Test
    public void aMatchWithoutIntelligenceSaysSo() throws Exception {
        MatchDetailActivity page = open("f1002", "football");
        TestServer.await(() -> page.findViewById(R.id.flMain) != null
                && MatchTestSupport.texts(page.findViewById(R.id.flMain)).contains("暂无情报"));
        assertTrue(MatchTestSupport.texts(page.getWindow().getDecorView()).contains("匈牙利"));
    }

    @Test
    public void aMatchTheServerDoesNotKnowShowsItsMessage() throws Exception {
        // f9999 is an id that the server does not hold, so the page shows the server's message and
        // never adds the main container.
        MatchDetailActivity page = open("f9999", "football");
        TestServer.await(() -> MatchTestSupport.texts(page.getWindow().getDecorView()).contains("比赛不存在"));
        assertTrue(page.findViewById(R.id.flMain) == null);
    }

    @Test
    public void rankingsLoadFiveRowsAPageAndMoreOnTap() throws Exception {
        MatchDetailActivity page = open("f1003", "football");
        // The rankings are the tab after the experts' docs and the intelligence.
        TestServer.await(() -> page.findViewById(R.id.tabMatchDetail).getTouchables().size() == 3);
        for (View tab : page.findViewById(R.id.tabMatchDetail).getTouchables()) {
            if ("排行".contentEquals(((TextView) tab).getText())) tab.performClick();
        }
        // The list view and its adapter exist before any rows arrive, so the test waits until the
        // item count is above zero.
        TestServer.await(() -> {
            RecyclerView list = page.findViewById(R.id.rvRanking);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = page.findViewById(R.id.rvRanking);
        List<String> shown = MatchTestSupport.texts(list);
        assertTrue(shown.toString(), shown.contains("联赛积分榜") && shown.contains("更新于 06月15日 10:30"));
        // The cell after the one reading "1" holds the top team's name.
        assertEquals("the leader by points", "西班牙", shown.get(shown.indexOf("1") + 1));
        assertTrue(shown.toString(), shown.contains("3场 3/0/0 9分"));
        assertTrue("five rows, then more: " + shown, shown.contains("查看更多") && !shown.contains("苏格兰 "));
        // Keeps the first page's item count so that the growth after the tap can be measured.
        int before = list.getAdapter().getItemCount();

        // The tap on adapter position 6 asks for the next page; that row is only laid out because
        // of the tall screen qualifier.
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() != before);
        shown = MatchTestSupport.texts(list);
        assertTrue("the last two league rows came: " + shown, shown.contains("苏格兰"));
        // Two league rows arrive and the more row is removed, so the count grows by exactly one:
        // before + 2 - 1.
        assertEquals("the league's more row went with its last page", before + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void aRowOfAListOpensItsMatch() throws Exception {
        // The fragment is given the server's hot football list URL and is hosted on its own by
        // MatchTestSupport.host.
        MatchRecycleListFragment list = MatchRecycleListFragment.newInstance(
                server.url() + "/match/list?sport=football&list=hot", true, false, false, false);
        MatchTestSupport.host(list);
        TestServer.await(() -> MatchTestSupport.texts(list.getView()).contains("匈牙利"));
        RecyclerView rows = list.getView().findViewById(R.id.rvMatches);
        // Position 1 is the row whose match id, checked in the extras below, is f1002.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestServer.await(() -> true);
        // getNextStartedActivity returns the Intent that the row click recorded, with its extras.
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("f1002", opened.getStringExtra("matchId"));
        assertEquals("football", opened.getStringExtra("matchType"));
    }
}
