/*
 * Runs the message centre against the area test server. It covers the channel list, opening and
 * deleting a channel, the unread count broadcast, the badge on the main screen, and a link inside
 * a message. signIn saves a session the server creates for user 10001. The channel and unread
 * counts below depend on that user's messages on the server. Most steps wait with AreaTests.await,
 * because the lists and counts arrive asynchronously.
 */
package com.sina.lottery.gai.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.gai.message.hadle.GetNewMessageCountBiz;
import com.sina.lottery.gai.news.AreaTests;
import com.sina.lottery.gai.personal.PersonalTestSupport;
import com.sina.lottery.user.base.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.ServerState;
import standin.server.StandInServer;

/** The message centre lists the user's channels; the unread count reaches the badge. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {
    private StandInServer server;
    /**
     * Cast to UserService so that saveLogin can be called on it.
     */
    private UserService users;

    @Before
    public void setUp() throws Exception {
        server = AreaTests.start();
        users = (UserService) Router.getUserService();
    }

    private void signIn() {
        // The session comes from the server itself for user 10001, and the three trailing
        // arguments are left empty.
        users.saveLogin(RuntimeEnvironment.getApplication(), "10001", server.newSession(server.user("10001")), "", "", "");
    }

    @Test
    public void channelsListOpenToTheirMessagesAndCanBeDeleted() throws Exception {
        signIn();
        ChannelListActivity activity = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        // The count includes one extra row ahead of the channels, so two channels give 1 + 2.
        AreaTests.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + 2);

        // A tap opens the channel's messages; a long press deletes the channel (rows follow the pull header).
        list.performItemClick(list.getChildAt(1), 1, 0);
        // The click on position 1 reaches the first channel. getNextStartedActivity then takes the
        // intent it started from the activity's shadow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        // The listener is called directly for position 2, the second channel, so no row view is
        // needed and null is passed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
        ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        // Item 1 of the dialog is the one the test expects to delete. After the server answers,
        // the list drops to a single channel.
        dialog.clickOnItem(1);
        AreaTests.await(() -> list.getAdapter().getCount() == 1 + 1);
    }

    @Test
    public void theUnreadCountIsBroadcastAndZeroWhenSignedOut() throws Exception {
        // Collects every count broadcast on the local manager, recording -1 when a broadcast lacks
        // the extra.
        List<Integer> counts = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context context, Intent intent) {
                        counts.add(intent.getIntExtra("key_new_message_count", -1));
                    }
                }, new android.content.IntentFilter(GetNewMessageCountBiz.ACTION_REFRESH_NEW_MESSAGE));
        GetNewMessageCountBiz biz = new GetNewMessageCountBiz(RuntimeEnvironment.getApplication());
        // Signed out, the request must still broadcast, and the count it carries is 0.
        biz.requestCount();
        AreaTests.await(() -> counts.size() == 1);
        assertEquals(0, (int) counts.get(0));

        signIn();
        // The same biz, asked again after sign-in, must broadcast a second count.
        biz.requestCount();
        AreaTests.await(() -> counts.size() == 2);
        // Three unread system notices and two expert notices.
        assertEquals(5, (int) counts.get(1));
    }

    @Test
    public void theMainScreenBadgeShowsASignedInUsersUnreadCount() throws Exception {
        signIn();
        // Built without the config extra. The badge becomes visible only when the unread count has
        // arrived.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(com.sina.lottery.sports.R.id.new_message_remind);
        AreaTests.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("5", badge.getText().toString());
    }

    /** Words linked by an anchor in a message open the anchor's address when tapped. */
    @Test
    public void aMessagesLinkedWordsOpenTheLinksAddress() throws Exception {
        signIn();
        // In a channel of its own and already read, so the seeded channels and counts stay as they are.
        JsonObject message = new JsonObject();
        // The message is added straight to the server's message list. Its content is HTML with a
        // single anchor around the words.
        message.addProperty("id", 99);
        message.addProperty("uid", "10001");
        message.addProperty("channelId", "links");
        message.addProperty("content", "<a href=\"http://example.com/n\">查看详情</a>");
        message.addProperty("read", true);
        ServerState.of(server).getAsJsonArray("messages").add(message);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("channelId", "links");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        AreaTests.await(() -> PersonalTestSupport.texts(activity).contains("查看详情"));
        ListView list = activity.findViewById(android.R.id.list);
        // Row 1 is used because the list again has a header row ahead of the messages.
        TextView content = list.getChildAt(1).findViewById(com.sina.lottery.sports.R.id.item_message_flow_content);
        // The anchor must turn into exactly one ClickableSpan over the linked words.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Calling onClick directly must start a web page, whose intent carries the anchor's
        // address in the router's web URL extra.
        links[0].onClick(content);
        assertEquals("http://example.com/n", PersonalTestSupport.awaitStarted().getStringExtra(Router.EXTRA_WEB_URL));
    }
}
