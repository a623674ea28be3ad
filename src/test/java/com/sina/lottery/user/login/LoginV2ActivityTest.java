/*
 * Robolectric tests of the phone-and-password sign-in page. setUp starts the server signed out,
 * builds the page, and ticks the agreement box before any typing. Each sign-in test first creates
 * the account by signing in through Accounts, signs out, and sets a password on the server. It
 * then uses login, which types both fields and asserts the button is enabled before tapping it.
 */
package com.sina.lottery.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.Accounts;
import com.sina.lottery.user.R;
import com.sina.lottery.user.login.ui.CaptchaDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.UserEndpoints;

/** Sign in with phone and password; a captcha after three wrong passwords. */
@RunWith(RobolectricTestRunner.class)
public class LoginV2ActivityTest {
    private LoginV2Activity page;

    @Before
    public void setUp() throws Exception {
        Accounts.start();
        page = Robolectric.buildActivity(LoginV2Activity.class).setup().get();
        page.findViewById(R.id.agreement_check).performClick();
    }

    /**
     * The enabled check makes a test fail here, rather than at a later wait, when the page does
     * not accept the inputs.
     */
    private void login(String phone, String password) {
        ((EditText) page.findViewById(R.id.user_login_et_phone_num)).setText(phone);
        ((EditText) page.findViewById(R.id.user_login_et_password)).setText(password);
        assertTrue(page.findViewById(R.id.user_normal_login).isEnabled());
        page.findViewById(R.id.user_normal_login).performClick();
    }

    @Test
    public void signsInWithThePassword() throws Exception {
        String uid = Accounts.signIn("13811110001");
        Router.getUserService().logout(Accounts.app);
        UserEndpoints.setPassword(Accounts.server, uid, "goal2024");
        // The number is typed with spaces, as the field formats it, and must still sign in as the
        // same uid.
        login("138 1111 0001", "goal2024");
        TestServer.await(() -> page.isFinishing());
        assertEquals(uid, Router.getUserService().getMemberId());
    }

    @Test
    public void aCaptchaFollowsThreeWrongPasswords() throws Exception {
        String uid = Accounts.signIn("13811110002");
        Router.getUserService().logout(Accounts.app);
        UserEndpoints.setPassword(Accounts.server, uid, "right123");
        // Each of the three wrong tries ends in a CommonDialog. Requiring more shown dialogs than
        // i stops a wait from passing on the previous try's dialog, and dismissing each dialog
        // clears the way for the next try.
        for (int i = 0; i < 3; i++) {
            login("13811110002", "wrong123");
            final int shown = i;
            TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                    && ShadowDialog.getShownDialogs().size() > shown);
            ShadowDialog.getLatestDialog().dismiss();
        }
        // On the fourth try the correct password must bring up a CaptchaDialog instead of signing
        // in.
        login("13811110002", "right123");
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        Dialog captcha = ShadowDialog.getLatestDialog();
        TextView question = captcha.findViewById(R.id.captcha_question);
        TestServer.await(() -> question.getText().toString().contains("="));
        // The question has the form "a + b ="; splitting on + and = gives the two terms, so "3 + 4
        // =" gives a sum of 7.
        String[] terms = question.getText().toString().split("[+=]");
        int sum = Integer.parseInt(terms[0].trim()) + Integer.parseInt(terms[1].trim());
        ((EditText) captcha.findViewById(R.id.captcha_answer)).setText(String.valueOf(sum));
        // The correct password alone has not signed the user in; only the confirmed captcha does.
        assertFalse(Router.getUserService().isLogin());
        captcha.findViewById(R.id.captcha_confirm).performClick();
        TestServer.await(() -> page.isFinishing());
        assertEquals(uid, Router.getUserService().getMemberId());
    }

    @Test
    public void aSpaceTypedAfterAPartlyEnteredNumberIsDropped() {
        EditText phone = page.findViewById(R.id.user_login_et_phone_num);
        // Setting "1234" shows "123 4", with a space after the third digit; a space typed after
        // that is dropped.
        phone.setText("1234");
        assertEquals("123 4", phone.getText().toString());
        phone.append(" ");
        assertEquals("123 4", phone.getText().toString());
    }
}
