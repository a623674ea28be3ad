/*
 * Robolectric tests of the SMS-code login page: asking for a code, typing it and ticking the
 * agreement, refusing a wrong code, the WeChat and Weibo entries, and the page's other entries.
 * setUp starts the server, signs out, and builds a fresh page for each test. Codes are read back
 * from the server with UserEndpoints.smsCode, after waiting until one has been sent to that phone.
 */
package com.sina.lottery.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.R;
import com.sina.lottery.user.base.UserService;
import com.sina.lottery.user.login.ui.QuickLoginActivity;
import com.sina.lottery.user.login.ui.ThirdAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.UserEndpoints;

/** Sign in with phone and SMS code on the app-wide login page. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginActivityTest {
    private Application app;
    private StandInServer server;
    private QuickLoginActivity page;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        Router.getUserService().logout(app);
        page = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
    }

    /**
     * Waits until the server holds a code for the phone, so the caller can read it straight away.
     */
    private void requestCode(String phone) throws Exception {
        ((EditText) page.findViewById(R.id.verify_phone)).setText(phone);
        page.findViewById(R.id.verify_send_code).performClick();
        TestServer.await(() -> UserEndpoints.smsCode(server, phone) != null);
    }

    /**
     * Ticks the agreement after typing the code, and hands back the login button for the caller to
     * check or tap.
     */
    private Button typeCodeAndAgree(String code) {
        ((EditText) page.findViewById(R.id.verify_code)).setText(code);
        page.findViewById(R.id.ivAgreement).performClick();
        return page.findViewById(R.id.btnLogin);
    }

    @Test
    public void signsInWithTheCodeTextedToThePhone() throws Exception {
        requestCode("13800000001");
        Button login = typeCodeAndAgree(UserEndpoints.smsCode(server, "13800000001"));
        assertTrue(login.isEnabled());
        login.performClick();
        TestServer.await(() -> page.isFinishing());

        // A new UserService initialised from the application reads what was saved to storage, so
        // these checks show the login was stored and not only held in Router's service.
        UserService stored = new UserService();
        stored.init(app);
        assertTrue(stored.isLogin());
        // The uid and nickname checked here are the ones the server holds for this phone.
        assertEquals("10001", stored.getMemberId());
        assertEquals("球迷小王", stored.getNickName());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        requestCode("13800000002");
        // Picks whichever of the two six-digit codes differs from the one sent, so the typed code
        // is always wrong.
        String wrong = UserEndpoints.smsCode(server, "13800000002").equals("000000") ? "111111" : "000000";
        typeCodeAndAgree(wrong).performClick();
        // Waits for the code-error toast; after it, the page must still be open and the user
        // signed out.
        TestServer.await(() -> ShadowToast.getLatestToast() != null
                && app.getString(R.string.varify_code_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Router.getUserService().isLogin());
        assertFalse(page.isFinishing());
    }

    @Test
    public void thirdPartyChoicesReachTheirStandIns() throws Exception {
        page.findViewById(R.id.ivAgreement).performClick();
        // With the agreement ticked, the WeChat tap is expected to end in the not-installed toast.
        page.findViewById(R.id.iv_third_login_wechat).performClick();
        assertEquals(app.getString(R.string.wx_not_install), ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.iv_third_login_weibo).performClick();
        // The Weibo tap starts ThirdAuthActivity for a result with thirdType "2". Built from that
        // intent, the activity finishes during create with RESULT_CANCELED, and no sign-in
        // follows.
        Intent auth = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("2", auth.getStringExtra("thirdType"));
        ThirdAuthActivity weibo = Robolectric.buildActivity(ThirdAuthActivity.class, auth).create().get();
        assertTrue(weibo.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(weibo).getResultCode());
        assertFalse(Router.getUserService().isLogin());
    }

    @Test
    public void theLoginButtonWaitsForTheAgreement() throws Exception {
        ((EditText) page.findViewById(R.id.verify_phone)).setText("13800000001");
        ((EditText) page.findViewById(R.id.verify_code)).setText("123456");
        // Phone and code are filled but the agreement is not ticked, so the button stays disabled
        // and a WeChat tap only shows the agree hint.
        assertFalse(page.<Button>findViewById(R.id.btnLogin).isEnabled());
        page.findViewById(R.id.iv_third_login_wechat).performClick();
        assertEquals(app.getString(R.string.agree_hint), ShadowToast.getTextOfLatestToast());
    }

    /** The page's other ways in and its agreement tick are shown and can be tapped. */
    @Test
    public void itsEntriesAndTickShowWithASizeAndAnswerTheirTaps() throws Exception {
        // Idling the main looper lets layout run, so widths and heights are set before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.user_phone_pwd_login, R.id.text_just_look,
                R.id.iv_third_login_wechat, R.id.iv_third_login_weibo, R.id.ivAgreement}) {
            View entry = page.findViewById(id);
            // Uses the resource entry name as the failure message, so a failing entry is named.
            assertTrue(app.getResources().getResourceEntryName(id),
                    entry.isShown() && entry.getWidth() > 0 && entry.getHeight() > 0);
        }
        // The password entry must start LoginV2Activity, and the just-look entry closes this page.
        page.findViewById(R.id.user_phone_pwd_login).performClick();
        assertEquals(LoginV2Activity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.text_just_look).performClick();
        assertTrue(page.isFinishing());
    }
}
