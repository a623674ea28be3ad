package com.sina.lottery.gai.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.news.ui.NewsContentActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.user.base.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** A story opens from its id, and a signed-in reader's comment is taken or refused. */
@RunWith(RobolectricTestRunner.class)
public class NewsContentActivityTest {
    private StandInServer server;
    private NewsContentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AreaTests.start();
        UserService users = (UserService) Router.getUserService();
        users.saveLogin(RuntimeEnvironment.getApplication(), "10001", server.newSession(server.user("10001")), "", "", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsContentActivity.class).putExtra("newsId", "n2");
        activity = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
        AreaTests.await(() -> activity.findViewById(R.id.sv_news_content).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theStoryShowsAndACommentIsTaken() throws Exception {
        assertEquals("皇马逆转巴萨 维尼修斯绝杀", ((TextView) activity.findViewById(R.id.tv_news_title)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_news_body)).getText().toString().contains("维尼修斯绝杀"));

        comment("精彩的比赛");
        AreaTests.await(() -> activity.getString(R.string.news_comment_success).equals(ShadowToast.getTextOfLatestToast()));
        // A taken comment empties the input box.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_news_comment)).getText().toString());
    }

    @Test
    public void aCommentWithABannedWordIsRefused() throws Exception {
        comment("哪里能赌球");
        AreaTests.await(() -> activity.getString(R.string.news_comment_rejected).equals(ShadowToast.getTextOfLatestToast()));
        // A refused comment is left in the box exactly as typed.
        assertEquals("哪里能赌球", ((EditText) activity.findViewById(R.id.et_news_comment)).getText().toString());
    }

    /**
     * Sends without waiting; each caller waits on the toast it expects.
     */
    private void comment(String text) {
        ((EditText) activity.findViewById(R.id.et_news_comment)).setText(text);
        activity.findViewById(R.id.tv_news_comment_send).performClick();
    }
}
