/*
 * Checks that the follows page lists an expert the user follows. A new user is signed in, made to
 * follow one expert on the server, and the page is opened. The test waits until that expert's name
 * is among the shown texts, then asserts the page title and that another expert's name is absent.
 */
package com.sina.lottery.gai.personal;

import static org.junit.Assert.assertTrue;

import com.sina.lottery.gai.personal.ui.MyFollowActivity;
import com.sina.lottery.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.ExpertsState;
import standin.server.StandInServer;
import standin.server.UserEndpoints;

/** My follows: the experts tab lists the experts the user follows. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowTest {
    @Test
    public void theExpertsTabListsTheFollowedExperts() throws Exception {
        StandInServer server = PersonalTestSupport.start();
        String uid = UserEndpoints.userWithPhone(server, "13800000093").get("uid").getAsString();
        PersonalTestSupport.signIn(server, uid);
        // Records the follow on the server before the page opens, because the page loads the
        // followed experts from the server.
        ExpertsState.follow(server, uid, "e1", false);

        MyFollowActivity page = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        // The list loads asynchronously, so the shown texts are polled until the followed expert's
        // name appears.
        TestServer.await(() -> PersonalTestSupport.texts(page).contains("绿茵老炮"));
        List<String> shown = PersonalTestSupport.texts(page);
        assertTrue(shown.toString(), shown.contains("我的关注"));
        assertTrue(shown.toString(), !shown.contains("足彩王"));
    }
}
