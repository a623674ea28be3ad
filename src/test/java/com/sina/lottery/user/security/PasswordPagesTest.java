package com.sina.lottery.user.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.Accounts;
import com.sina.lottery.user.R;
import com.sina.lottery.user.changeinfo.UserInfoSettingActivity;
import com.sina.lottery.user.login.ui.SmsCodeLoginActivity;
import com.sina.lottery.user.security.ui.ForgetPasswordActivity;
import com.sina.lottery.user.security.ui.ModifyLoginPasswordActivity;
import com.sina.lottery.user.security.ui.SetLoginPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.UserEndpoints;

/** Reset, one-time SMS sign-in, change and set the login password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordPagesTest {
    /**
     * Assigned again by setUp before every test; UserEndpoints reads and seeds the stored
     * passwords through it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
    }

    /**
     * Sets the text of an EditText directly by id; the cast fails if the id names another kind of
     * view, and a missing id gives null and then a NullPointerException.
     */
    private static void type(android.app.Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The SMS code confirms the phone, then the new password replaces the old one. */
    @Test
    public void resetsAForgottenPassword() throws Exception {
        String uid = Accounts.signIn("13822220003");
        // The account and its uid exist on the server from the sign-in above, but the reset runs
        // from a signed-out app.
        Router.getUserService().logout(Accounts.app);
        ForgetPasswordActivity page = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        Accounts.requestCode(page, "13822220003");
        page.findViewById(R.id.nextButton).performClick();
        View second = page.findViewById(R.id.reset_password_root);
        // The password field sits in the second step, so it must be visible before the new
        // password is typed into it.
        TestServer.await(() -> second.getVisibility() == View.VISIBLE);
        type(page, R.id.et_reset_password, "newpass1");
        page.findViewById(R.id.confirm_reset_password).performClick();
        // The page finishing marks the end of the flow; the server's stored password is read only
        // after it.
        TestServer.await(page::isFinishing);
        assertEquals("newpass1", UserEndpoints.password(server, uid));
    }

    /** A password with other characters than letters and digits is not sent. */
    @Test
    public void aPasswordWithSymbolsIsRefusedOnTheDevice() throws Exception {
        ForgetPasswordActivity page = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Jumps straight to the password step, so no phone number is given and no code is
        // requested in this test.
        page.toSecondStep();
        // The underscore and the exclamation mark are neither letters nor digits.
        type(page, R.id.et_reset_password, "abc_123!");
        page.findViewById(R.id.confirm_reset_password).performClick();
        // The refusal is a dialog read straight after the click with no await, so it comes from a
        // check on the device, and its text must equal the page's own string resource.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_message);
        assertEquals(page.getString(R.string.pwd_contains_special_characters), message.getText().toString());
    }

    /** A one-time SMS sign-in, then a new password; the app stays signed out. */
    @Test
    public void setsAPasswordAfterAOneTimeSmsSignIn() throws Exception {
        String uid = Accounts.signIn("13822220004");
        Router.getUserService().logout(Accounts.app);
        SmsCodeLoginActivity page = Robolectric.buildActivity(SmsCodeLoginActivity.class).setup().get();
        Accounts.requestCode(page, "13822220004");
        page.findViewById(R.id.sms_login_next).performClick();
        View second = page.findViewById(R.id.sms_password_step);
        TestServer.await(() -> second.getVisibility() == View.VISIBLE);
        type(page, R.id.sms_new_password, "onetime9");
        page.findViewById(R.id.sms_password_confirm).performClick();
        TestServer.await(page::isFinishing);
        assertEquals("onetime9", UserEndpoints.password(server, uid));
        // Finishing this flow leaves the app still signed out, as the logout above left it.
        assertFalse(Router.getUserService().isLogin());
    }

    /** The old password, then the new one; the user signs in again. */
    @Test
    public void changesTheLoginPassword() throws Exception {
        String uid = Accounts.signIn("13822220005");
        // Seeds a known old password, since a fresh account has none.
        UserEndpoints.setPassword(server, uid, "oldpass5");
        ModifyLoginPasswordActivity page = Robolectric.buildActivity(ModifyLoginPasswordActivity.class).setup().get();
        type(page, R.id.modify_password_old, "oldpass5");
        // The same confirm button first checks the old password and, on the second click, submits
        // the new one.
        page.findViewById(R.id.modify_password_confirm).performClick();
        View newEdit = page.findViewById(R.id.modify_password_new);
        TestServer.await(() -> newEdit.getVisibility() == View.VISIBLE);
        type(page, R.id.modify_password_new, "newpass5");
        page.findViewById(R.id.modify_password_confirm).performClick();
        TestServer.await(page::isFinishing);
        assertEquals("newpass5", UserEndpoints.password(server, uid));
        // A successful change leaves the app signed out, so the user must sign in again.
        assertFalse(Router.getUserService().isLogin());
    }

    /** Error path: a wrong old password keeps the first step. */
    @Test
    public void aWrongOldPasswordStaysOnTheFirstStep() throws Exception {
        String uid = Accounts.signIn("13822220015");
        UserEndpoints.setPassword(server, uid, "oldpass5");
        ModifyLoginPasswordActivity page = Robolectric.buildActivity(ModifyLoginPasswordActivity.class).setup().get();
        type(page, R.id.modify_password_old, "notmine5");
        page.findViewById(R.id.modify_password_confirm).performClick();
        // Holds until any toast has appeared, then compares its text with the wrong-old-password
        // tip.
        TestServer.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(page.getString(R.string.old_pwd_err_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // GONE, not merely hidden, shows the page never moved on to the new-password step.
        assertEquals(View.GONE, page.findViewById(R.id.modify_password_new).getVisibility());
    }

    /** The settings page opens the set-password page, which sets it. */
    @Test
    public void setsALoginPassword() throws Exception {
        String uid = Accounts.signIn("13822220006");
        // A fresh account starts with no stored password, so reading it gives null.
        assertNull(UserEndpoints.password(server, uid));
        Intent open = new Intent(Accounts.app, SetLoginPasswordActivity.class)
                .putExtra("caller", UserInfoSettingActivity.class.getSimpleName());
        SetLoginPasswordActivity page = Robolectric.buildActivity(SetLoginPasswordActivity.class, open).setup().get();
        // Types a three-letter password, which must bring up a dialog and leave the page open; the
        // valid password below then succeeds.
        type(page, R.id.set_password_edit, "abc");
        page.findViewById(R.id.set_password_confirm).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is dismissed so the page is in front again for the second try.
        ShadowDialog.getLatestDialog().dismiss();
        type(page, R.id.set_password_edit, "setpass6");
        page.findViewById(R.id.set_password_confirm).performClick();
        TestServer.await(page::isFinishing);
        assertEquals("setpass6", UserEndpoints.password(server, uid));
    }
}
