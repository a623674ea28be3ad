/*
 * Robolectric tests of the profile pages: changing the nickname and the bound phone, the Etag on
 * the profile request, unbinding and binding third-party accounts, and loading the profile into
 * local storage, read back through UserCenterEntity. setUp runs Accounts.start, so each test
 * begins with the server up and the user signed out. Each test then signs in its own phone number,
 * so the tests never share an account. Waits go through TestServer.await because answers are
 * handled on the main looper.
 */
package com.sina.lottery.user.changeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.Accounts;
import com.sina.lottery.user.R;
import com.sina.lottery.user.ThirdPartyManager;
import com.sina.lottery.user.changeinfo.handle.ModifyThirdPlatformBiz;
import com.sina.lottery.user.entity.UserCenterEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;
import standin.server.UserEndpoints;

/** Nickname, phone, WeChat/Weibo bindings, and the profile in local storage. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoSettingActivityTest {
    /**
     * From Accounts.start; used to look users up by phone.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
    }

    /**
     * Reads a TextView's text by id; used on the Weibo row, whose label tells bound from unbound.
     */
    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A new nickname is saved on the server and on the device; a sensitive one is refused. */
    @Test
    public void changesTheNickname() throws Exception {
        Accounts.signIn("13833330007");
        UserInfoSettingActivity page = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        EditText nickname = page.findViewById(R.id.info_nickname);
        // This first nickname must be refused: the wait ends at a CommonDialog, whose message must
        // be the sensitive-word notice.
        nickname.setText("赌博达人");
        page.findViewById(R.id.info_nickname_save).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_message);
        assertEquals(page.getString(R.string.modify_sensitive_word_remind), message.getText().toString());
        // The second try passes; the wait ends when the name stored on the device changes, and the
        // server's copy is checked after that.
        nickname.setText("红单王");
        page.findViewById(R.id.info_nickname_save).performClick();
        TestServer.await(() -> "红单王".equals(new UserCenterEntity().getUsername()));
        assertEquals("红单王", UserEndpoints.userWithPhone(server, "13833330007").get("nickname").getAsString());
    }

    /** Opening the page asks for the profile with its Etag in a header, not in the address. */
    @Test
    public void theProfileIsAskedForWithItsEtagHeader() throws Exception {
        Accounts.signIn("13833330021");
        // A copy-on-write list, so the handler can add calls while the test thread streams over
        // it.
        List<StandInServer.Call> asked = new CopyOnWriteArrayList<>();
        AtomicReference<StandInServer.Endpoint> info = new AtomicReference<>();
        // on() hands back the endpoint it replaces, as the finally block shows by putting
        // info.get() back. The wrapper records each call and forwards it to that endpoint; the
        // AtomicReference lets the lambda reach the endpoint, which is only known after on()
        // returns.
        info.set(server.on("/user/info", call -> {
            asked.add(call);
            return info.get().handle(call);
        }));
        try {
            Robolectric.buildActivity(UserInfoSettingActivity.class).setup();
            // Waits for a request carrying Etag in either place, so the check below cannot pass
            // just because no request has come yet.
            TestServer.await(() -> asked.stream().anyMatch(c -> c.headers.containsKey("Etag") || c.params.containsKey("Etag")));
        } finally {
            // Puts the original endpoint back even if the wait fails, since the server is kept for
            // later tests.
            server.on("/user/info", info.get());
        }
        assertTrue(asked.stream().noneMatch(c -> c.params.containsKey("Etag")));
    }

    /** The new phone's SMS code moves the account there; the user signs in again. */
    @Test
    public void changesTheBoundPhone() throws Exception {
        String uid = Accounts.signIn("13833330008");
        // requestCode fills the new phone only when the field is enabled, then reads the code the
        // server texted and types it in.
        ModifyPhoneNumActivity page = Robolectric.buildActivity(ModifyPhoneNumActivity.class).setup().get();
        Accounts.requestCode(page, "13933330008");
        page.findViewById(R.id.modify_phone_confirm).performClick();
        // When the page finishes, the change is done: the old uid must now own the new phone, and
        // the app must be signed out.
        TestServer.await(page::isFinishing);
        assertEquals(uid, UserEndpoints.userWithPhone(server, "13933330008").get("uid").getAsString());
        assertFalse(Router.getUserService().isLogin());
    }

    /** Error path: a phone another account uses is refused with a notice. */
    @Test
    public void aPhoneInUseIsRefused() throws Exception {
        Accounts.signIn("13833330018");
        // Creates the second account first, so the number is already taken when the first user
        // asks for it.
        UserEndpoints.userWithPhone(server, "13833330019");
        ModifyPhoneNumActivity page = Robolectric.buildActivity(ModifyPhoneNumActivity.class).setup().get();
        Accounts.requestCode(page, "13833330019");
        page.findViewById(R.id.modify_phone_confirm).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals(page.getString(R.string.phone_has_used),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_message)).getText().toString());
        // After the refusal the user is still signed in.
        assertTrue(Router.getUserService().isLogin());
    }

    /** The settings page unbinds a bound Weibo; an authorized WeChat account is bound. */
    @Test
    public void unbindsAndBindsThirdPartyAccounts() throws Exception {
        Accounts.signIn("13800000001");
        UserInfoSettingActivity page = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        String unbind = page.getString(R.string.user_unbind);
        // The row shows the unbind label once the profile arrives, which means this user has a
        // Weibo binding; the stored Weibo uid is checked after that.
        TestServer.await(() -> unbind.equals(text(page, R.id.info_weibo)));
        assertEquals("wb-10001", new UserCenterEntity().getBindWbUid(page));
        page.findViewById(R.id.info_weibo).performClick();
        TestServer.await(() -> page.getString(R.string.user_bind).equals(text(page, R.id.info_weibo)));

        // onAuthorized is given a code as if authorization had just returned. The biz is then
        // asked directly for the bind check; the listener records the platform on a pass or
        // "failed" otherwise.
        ThirdPartyManager.getInstance().onAuthorized("1", "wx-code-13800000001");
        // A one-element array lets the anonymous listener write a result that the await lambda can
        // read.
        final String[] bound = new String[1];
        ModifyThirdPlatformBiz biz = new ModifyThirdPlatformBiz(page);
        biz.setCallback(new ModifyThirdPlatformBiz.ThirdPlatformBindListener() {
            public void onBindCheckPassed(String platform) { bound[0] = platform; }
            public void bindFaile() { bound[0] = "failed"; }
            public void onUnbindSucceeded(String platform) { }
            public void onUnbindFailed() { }
        });
        biz.queryBindStatus("weixin");
        TestServer.await(() -> bound[0] != null);
        assertEquals("weixin", bound[0]);
    }

    /** The profile the server has lands in local storage. */
    @Test
    public void loadsTheProfileIntoLocalStorage() throws Exception {
        Accounts.signIn("13800000002");
        JsonObject user = UserEndpoints.userWithPhone(server, "13800000002");
        // Clears the stored username, so the wait below only ends once requestUserInfo has written
        // a fresh one.
        new UserCenterEntity().setUsername(Accounts.app, "");
        Router.getUserService().requestUserInfo(Accounts.app);
        TestServer.await(() -> !new UserCenterEntity().getUsername().isEmpty());
        assertEquals(user.get("nickname").getAsString(), Router.getUserService().getNickName());
        assertEquals("13800000002", new UserCenterEntity().getUserphonenum());
    }
}
