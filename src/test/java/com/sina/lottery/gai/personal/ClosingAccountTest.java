/*
 * Walks the account-closing flow through Robolectric activities against a server that
 * PersonalTestSupport.start brings up and signs out of before each test. The helpers create a
 * signed-in user for a phone number, open the verify page and request an SMS code. They then wait
 * until the server holds that code, so a test can read it back and type it in, or type a different
 * one. The main test goes from the notice through the confirm dialog and the verify page to the
 * request, then checks sign-out, the server-side deletion and the closing dialog. Other tests
 * cover a wrong code and the notice dialog's ten-second countdown.
 */
package com.sina.lottery.gai.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.personal.ui.ClosingAccountActivity;
import com.sina.lottery.gai.personal.ui.ClosingAccountNeedToKnowActivity;
import com.sina.lottery.gai.personal.ui.ClosingAccountNeedToKnowDialog;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.StandInServer;
import standin.server.UserEndpoints;

/** Closing the account: the notice, the SMS check, the request, signed out. */
@RunWith(RobolectricTestRunner.class)
public class ClosingAccountTest {
    /**
     * Set afresh in setUp before each test and read by both helpers, so they must only be called
     * from inside a test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PersonalTestSupport.start();
    }

    /**
     * Creates a server user for the phone and saves a session for its uid so the app counts as
     * signed in. The uid is returned so the test can later ask the server whether that user still
     * exists.
     */
    private String signedInUserWithPhone(String phone) {
        JsonObject user = UserEndpoints.userWithPhone(server, phone);
        String uid = user.get("uid").getAsString();
        PersonalTestSupport.signIn(server, uid);
        return uid;
    }

    /**
     * Runs the verify page through setup, types the phone and taps send. It returns only once the
     * server has a code for that phone, so callers can read the code at once.
     */
    private ClosingAccountActivity verifyPage(String phone) throws Exception {
        ClosingAccountActivity page = Robolectric.buildActivity(ClosingAccountActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.verify_phone)).setText(phone);
        page.findViewById(R.id.verify_send_code).performClick();
        // The send request is handled off the main thread, so without this wait smsCode could
        // still be null when the caller reads it.
        TestServer.await(() -> UserEndpoints.smsCode(server, phone) != null);
        return page;
    }

    /**
     * Waits for the next started activity rather than reading it once, because routed pages are
     * started after their interceptors, off the main thread.
     */
    private static String startedPage() throws Exception {
        return PersonalTestSupport.awaitStarted().getComponent().getClassName();
    }

    @Test
    public void theNoticeThenTheSmsCodeCloseTheAccountAndSignTheUserOut() throws Exception {
        // Each test in these files uses its own phone number, so users created by other tests do
        // not share it.
        String phone = "13800000091";
        String uid = signedInUserWithPhone(phone);

        ClosingAccountNeedToKnowActivity notice = Robolectric.buildActivity(ClosingAccountNeedToKnowActivity.class).setup().get();
        // Next is only clickable once the agree box is ticked, which the following assertion
        // checks.
        notice.findViewById(R.id.agreeView).performClick();
        assertTrue(notice.findViewById(R.id.btnNext).isEnabled());
        notice.findViewById(R.id.btnNext).performClick();
        // The confirm dialog is kept in a variable so it can later be told apart from the dialog
        // that appears after closing.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(ClosingAccountActivity.class.getName(), startedPage());

        // The route was only checked by its intent, so the verify page is built as a separate
        // activity here.
        ClosingAccountActivity page = verifyPage(phone);
        ((EditText) page.findViewById(R.id.verify_code)).setText(UserEndpoints.smsCode(server, phone));
        page.findViewById(R.id.btnConfirm).performClick();
        // Waiting for sign-out first means the closing request has completed before the server is
        // asked whether the user is gone.
        TestServer.await(() -> !Router.getUserService().isLogin());
        assertNull("the account is gone", server.user(uid));
        // getLatestDialog returns the most recent dialog, so comparing it with the earlier confirm
        // dialog stops the wait from passing on that old one.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Confirming the closing dialog finishes the verify page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheAccount() throws Exception {
        String phone = "13800000092";
        String uid = signedInUserWithPhone(phone);
        ClosingAccountActivity page = verifyPage(phone);
        // This always picks a code that differs from the real one: if the server sent 000000 it
        // types 111111, otherwise 000000.
        String wrong = "000000".equals(UserEndpoints.smsCode(server, phone)) ? "111111" : "000000";
        ((EditText) page.findViewById(R.id.verify_code)).setText(wrong);
        page.findViewById(R.id.btnConfirm).performClick();
        // The wait is on the toast text, and the two assertions after it show that a rejected code
        // neither signs the user out nor deletes them on the server.
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Router.getUserService().isLogin());
        assertNotNull(server.user(uid));
    }

    @Test
    public void theNoticeDialogOffersItsChoiceOnlyAfterTenSeconds() throws Exception {
        // The dialog needs a host activity, so the notice page is built only to serve as its
        // context.
        ClosingAccountNeedToKnowActivity host = Robolectric.buildActivity(ClosingAccountNeedToKnowActivity.class).setup().get();
        ClosingAccountNeedToKnowDialog dialog = new ClosingAccountNeedToKnowDialog(host);
        dialog.show();
        // idle runs pending main-looper work without moving the clock, so the dialog's first state
        // is drawn but the countdown has not advanced.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.llDeal.getVisibility());
        assertTrue(dialog.tvTimer.getText().toString().contains("10"));
        // Moving the looper clock 11 seconds, one more than the countdown, runs all its delayed
        // ticks. By then the timer is hidden and the choice row is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, dialog.llDeal.getVisibility());
        assertFalse(dialog.tvTimer.getVisibility() == View.VISIBLE);
        // Continue in the dialog routes to the closing page, just as the confirm button does in
        // the main flow.
        dialog.findViewById(R.id.btnContinue).performClick();
        assertEquals(ClosingAccountActivity.class.getName(), startedPage());
    }
}
