/*
 * Checks the settings page for a signed-in user. The closing-account row opens its notice dialog,
 * and sign-out happens only after the confirm dialog's confirm button. The logout label and the
 * closing-account row then change to match the signed-out state.
 */
package com.sina.lottery.gai.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.gai.personal.ui.ClosingAccountNeedToKnowDialog;
import com.sina.lottery.gai.personal.ui.SettingActivity;
import com.sina.lottery.sports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Settings: a signed-in user signs out after confirming; the closing-account row opens its notice. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Test
    public void signingOutAsksFirstAndThenTheRowsFollowTheSignedOutState() throws Exception {
        StandInServer server = PersonalTestSupport.start();
        PersonalTestSupport.signIn(server, "10002");
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView logout = page.findViewById(R.id.logout);
        assertEquals("退出登录", logout.getText().toString());
        // The closing-account row is shown while signed in. The end of the test checks that it is
        // hidden after sign-out.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_closing_account).getVisibility());

        page.findViewById(R.id.ll_closing_account).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClosingAccountNeedToKnowDialog);
        // The notice dialog is dismissed so that the next getLatestDialog call returns the logout
        // confirm dialog.
        ShadowDialog.getLatestDialog().dismiss();

        logout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirm dialog must leave the user signed in, which is why logout is
        // tapped a second time below.
        confirm.findViewById(R.id.confirm_cancel).performClick();
        assertTrue(Router.getUserService().isLogin());

        logout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.make_sure).performClick();
        // Idling lets the sign-out's posted UI updates run before the label and row are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Router.getUserService().isLogin());
        assertEquals("登录", logout.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.ll_closing_account).getVisibility());
    }
}
