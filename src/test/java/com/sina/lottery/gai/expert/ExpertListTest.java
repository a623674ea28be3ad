/*
 * Tests ExpertListActivity. It is opened from the football home's recommended experts, and experts
 * are followed or unfollowed from the first row's button by signed-in, signed-out and capped
 * users. open starts the list on the hot tab and waits for an expert name. followButton finds a
 * row's button inside the pager's recycler. follows reads the server's follow records, so the
 * follow checks look at server state rather than only at the button text.
 */
package com.sina.lottery.gai.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sina.lottery.gai.expert.ui.ExpertListActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ExpertsState;
import standin.server.StandInServer;

/** The expert lists, opened on the asked tab; following and unfollowing from a row. */
@RunWith(RobolectricTestRunner.class)
public class ExpertListTest {
    /**
     * Kept from setUp so tests can seed follows and count them.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ExpertTestSupport.start();
    }

    private ExpertListActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertListActivity.class).putExtra("tabId", "hot");
        ExpertListActivity page = Robolectric.buildActivity(ExpertListActivity.class, intent).setup().get();
        // Waits for an expert name so the rows exist before any button is looked up.
        TestServer.await(() -> ExpertTestSupport.texts(page.getWindow().getDecorView()).contains("绿茵老炮"));
        return page;
    }

    /**
     * The row has to be laid out, because findViewHolderForAdapterPosition returns null for a row
     * with no bound holder.
     */
    private static TextView followButton(ExpertListActivity page, int row) {
        RecyclerView list = page.findViewById(R.id.vp_expert_list).findViewById(R.id.base_recycler_view);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_expert_follow);
    }

    private int follows() {
        // The size of what ExpertsState.follows returns for this server.
        return ExpertsState.follows(server).size();
    }

    @Test
    public void moreOverAHomesRecommendedExpertsOpensTheListOnItsSport() throws Exception {
        // footballHome returns once the recommended experts header text is visible, so
        // tvRecommendMore can be tapped.
        View home = ExpertTestSupport.footballHome("推荐专家");
        home.findViewById(R.id.tvRecommendMore).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ExpertListActivity page = Robolectric.buildActivity(ExpertListActivity.class, next).setup().get();
        ViewPager pager = page.findViewById(R.id.vp_expert_list);
        TestServer.await(() -> pager.getAdapter() != null);
        // The page selected from the recorded Intent must be the football experts page.
        assertEquals("足球专家", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void aSignedInUserFollowsAnExpertFromTheList() throws Exception {
        ExpertTestSupport.signIn(server, "10001");
        ExpertListActivity page = open();
        TextView follow = followButton(page, 0);
        // Row 0 starts out not followed.
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        TestServer.await(() -> "已关注".contentEquals(followButton(page, 0).getText()));
        // Exactly one follow is stored after the tap.
        assertEquals(1, follows());

        // Unfollowing asks first.
        followButton(page, 0).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Unfollowing shows a confirm dialog, and its positive button completes the unfollow.
        ask.findViewById(com.sina.lottery.base.R.id.base_dialog_positive).performClick();
        // The test waits for the server record to go first, then for the button text to change
        // back.
        TestServer.await(() -> follows() == 0);
        TestServer.await(() -> "+ 关注".contentEquals(followButton(page, 0).getText()));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInAndNothingIsFollowed() throws Exception {
        ExpertListActivity page = open();
        followButton(page, 0).performClick();
        // A signed-out tap only shows a dialog, and nothing is stored on the server.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, follows());
    }

    @Test
    public void theServerCapsHowManyExpertsAUserFollows() throws Exception {
        // Seeds three follows for user 10001 with the flag false before signing in. With a cap of
        // three, tapping row 0 asks for a fourth follow.
        for (String id : new String[]{"e2", "e3", "e4"}) ExpertsState.follow(server, "10001", id, false);
        ExpertTestSupport.signIn(server, "10001");
        ExpertListActivity page = open();
        int row = 0;
        followButton(page, row).performClick();
        // The refusal appears as a dialog whose text names the limit of three experts.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ExpertTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("最多只能关注3位专家"));
        // The count stays at the three seeded follows.
        assertEquals(3, follows());
    }
}
