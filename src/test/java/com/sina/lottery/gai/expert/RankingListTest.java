/*
 * Signs user 10001 in and opens the football ranking. It then checks that the update line and two
 * experts are shown, with the expert who has the better recent record listed first. Finally, it
 * taps the follow button on the first row and reads the server's follow list to see that expert e1
 * was followed.
 */
package com.sina.lottery.gai.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.gai.expert.ui.RankingListActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.ExpertsState;
import standin.server.StandInServer;

/** The prediction rankings, with follow from a row. */
@RunWith(RobolectricTestRunner.class)
public class RankingListTest {
    /**
     * Kept from setUp so the test can sign in against it and, after the tap, read back the follows
     * the server recorded.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ExpertTestSupport.start();
    }

    @Test
    public void theFootballRankingListsItsExpertsBestFirstAndFollowsFromARow() throws Exception {
        // Signed in before the page is built, so the page starts with a signed-in user.
        ExpertTestSupport.signIn(server, "10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingListActivity.class).putExtra("sportType", "football");
        RankingListActivity page = Robolectric.buildActivity(RankingListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        TestServer.await(() -> ExpertTestSupport.texts(root).contains("冷门猎手"));
        // The texts are read once after the await, so the update-line check and both position
        // lookups use the same snapshot.
        List<String> shown = ExpertTestSupport.texts(root);
        assertTrue(shown.toString(), shown.contains("更新时间：2030-06-01 08:00"));
        // 近10中8 ranks before 近10中6.
        assertTrue(shown.toString(), shown.indexOf("绿茵老炮") < shown.indexOf("冷门猎手"));

        RecyclerView list = page.findViewById(R.id.ranking_expert_list);
        // A row's view holder exists only once the list has bound and laid out position 0, hence a
        // second wait before clicking inside it.
        TestServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRankingFollow).performClick();
        // The follow request runs asynchronously, so the test polls the server until exactly one
        // follow is stored, and only then reads its expertId.
        TestServer.await(() -> ExpertsState.follows(server).size() == 1);
        assertEquals("e1", ExpertsState.follows(server).get(0).getAsJsonObject().get("expertId").getAsString());
    }
}
