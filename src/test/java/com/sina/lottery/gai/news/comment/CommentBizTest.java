package com.sina.lottery.gai.news.comment;

import static org.junit.Assert.assertEquals;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.news.AreaTests;
import com.sina.lottery.gai.news.entity.CommentResultEntity;
import com.sina.lottery.user.base.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** The review's refusal codes come out as "rejected", code 0 as taken, any other as failed. */
@RunWith(RobolectricTestRunner.class)
public class CommentBizTest {
    @Test
    public void refusalCodesAreRejectionsAndOthersAreNot() throws Exception {
        StandInServer server = AreaTests.start();
        List<String> results = new ArrayList<>();
        CommentBiz biz = new CommentBiz(RuntimeEnvironment.getApplication());
        biz.setListener(new CommentCallback() {
            @Override
            public void onCommentSuccess(CommentResultEntity result) {
                results.add("success");
            }

            @Override
            public void onCommentRejected() {
                results.add("rejected");
            }

            @Override
            public void onCommentFailed(String msg) {
                results.add("failed:" + msg);
            }
        });
        // Per code the list is cleared and one reply fed in; the expected word is "success" for 0,
        // "failed:m" for 21313 and 21320 (m being the reply's msg), and "rejected" for every other
        // code listed; for example 21320 gives "failed:m".
        for (int code : new int[]{21314, 21315, 21316, 21317, 21318, 21319, 21327, 21332, 21313, 21320, 0}) {
            results.clear();
            // The reply holds only result.status, so the outcome can rest on the code and msg
            // alone.
            biz.resultDataSuccess(1, "{\"result\":{\"status\":{\"code\":" + code + ",\"msg\":\"m\"}}}");
            String expected = code == 0 ? "success" : code == 21313 || code == 21320 ? "failed:m" : "rejected";
            assertEquals(String.valueOf(code), expected, results.get(0));
        }

        // Through the server: a signed-in user's plain comment is taken, one with a banned word refused.
        results.clear();
        ((UserService) Router.getUserService()).saveLogin(RuntimeEnvironment.getApplication(), "10001",
                server.newSession(server.user("10001")), "", "", "");
        biz.sendComment("n1", "好文章");
        // Waiting for the first callback before the second send keeps the two results in send
        // order, which the final string comparison relies on.
        AreaTests.await(() -> results.size() == 1);
        biz.sendComment("n1", "来赌球");
        AreaTests.await(() -> results.size() == 2);
        assertEquals("[success, rejected]", results.toString());
    }
}
