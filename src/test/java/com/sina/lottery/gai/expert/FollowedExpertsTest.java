/*
 * Tests FollowExpertListFragment for user 10001, who is signed in by setUp after the server reset.
 * Follows are seeded directly into server state along with a notice flag. The hosted fragment must
 * then list those experts, each with the text of its notice switch. When the user follows no one,
 * the fragment shows a recommendation message and recommended experts.
 */
package com.sina.lottery.gai.expert;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sina.lottery.gai.expert.ui.FollowExpertListFragment;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.ExpertsState;
import standin.server.StandInServer;

/** My followed experts, each with its notice switch; recommended experts when none. */
@RunWith(RobolectricTestRunner.class)
public class FollowedExpertsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ExpertTestSupport.start();
        // The list is per user, so every test runs signed in as 10001.
        ExpertTestSupport.signIn(server, "10001");
    }

    @Test
    public void theFollowedExpertsShowWithTheirNoticeState() throws Exception {
        // e2 is followed with notices on and e3 with notices off, so both switch texts, 已开启提醒 and
        // 开启提醒, must appear.
        ExpertsState.follow(server, "10001", "e2", true);
        ExpertsState.follow(server, "10001", "e3", false);
        FollowExpertListFragment page = FollowExpertListFragment.newInstance(false);
        ExpertTestSupport.host(page);
        TestServer.await(() -> ExpertTestSupport.texts(page.getView()).contains("足彩王"));
        List<String> shown = ExpertTestSupport.texts(page.getView());
        assertTrue(shown.toString(), shown.contains("篮下先生"));
        assertTrue(shown.toString(), shown.contains("已开启提醒"));
        assertTrue(shown.toString(), shown.contains("开启提醒"));
    }

    @Test
    public void whoFollowsNoOneSeesRecommendedExperts() throws Exception {
        FollowExpertListFragment page = FollowExpertListFragment.newInstance(false);
        ExpertTestSupport.host(page);
        // No follows are seeded here, so the empty message and a recommended expert are expected.
        TestServer.await(() -> ExpertTestSupport.texts(page.getView()).contains("还没有关注专家，看看这些推荐专家"));
        assertTrue(ExpertTestSupport.texts(page.getView()).contains("绿茵老炮"));
    }
}
