/*
 * Tests pages in the settings area against a server started fresh before each test. The schedule
 * test builds the intent through IntentUtil and opens the page from the intent Robolectric
 * recorded. The about-page tests tap six times to get a password dialog, then check that one entry
 * opens a hidden routing page and another opens nothing. The developer test points the API host at
 * the test server through a system property. tearDown clears that property and resets the host so
 * later tests see the default URLs.
 */
package com.sina.lottery.gai.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.pay.entity.MatchScheduleEntity;
import com.sina.lottery.gai.personal.setting.AboutApplicationActivity;
import com.sina.lottery.gai.personal.setting.DevelopActivity;
import com.sina.lottery.gai.personal.setting.SurpriseActivity;
import com.sina.lottery.gai.personal.ui.AccountDetailActivity;
import com.sina.lottery.gai.personal.ui.MatchScheduleDetailActivity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import standin.server.StandInServer;

/** An order's match schedule, about and its hidden page, the developer page. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PersonalTestSupport.start();
    }

    @After
    public void tearDown() {
        // ShopApiUrls keeps its URLs in static fields, so both the property and the switched host
        // must be undone or later tests would call the changed host.
        System.clearProperty("lottery.api.host.test");
        ShopApiUrls.switchHost(null);
    }

    @Test
    public void anOrdersScheduleListsItsMatches() {
        // The second entry has only a name, so the page must also handle missing time and status.
        // The first entry's name is shown as two separate team texts, as asserted below.
        List<MatchScheduleEntity> schedule = new Gson().fromJson(
                "[{\"matchTime\":\"06-15 03:00\",\"item_name\":\"德国VS苏格兰\",\"desc\":\"未开始\"},{\"item_name\":\"无对阵\"}]",
                new TypeToken<List<MatchScheduleEntity>>() { }.getType());
        // Robolectric records the started activity instead of launching it, so the page is built
        // from the recorded intent.
        IntentUtil.toMatchScheduleDetail(RuntimeEnvironment.getApplication(), schedule);
        Intent intent = PersonalTestSupport.nextStarted();
        MatchScheduleDetailActivity page = Robolectric.buildActivity(MatchScheduleDetailActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> shown = PersonalTestSupport.texts(page);
        assertTrue(shown.toString(), shown.contains("德国"));
        assertTrue(shown.toString(), shown.contains("苏格兰"));
        assertTrue(shown.toString(), shown.contains("未开始"));
    }

    @Test
    public void sixQuickTapsAndThePasswordOpenTheHiddenPage() {
        AboutApplicationActivity about = Robolectric.buildActivity(AboutApplicationActivity.class).setup().get();
        // Five taps must not yet open a dialog; the sixth tap below does.
        for (int i = 0; i < 5; i++) about.findViewById(R.id.app_icon).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        about.findViewById(R.id.app_icon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the password field itself.
        EditText password = (EditText) shadowOf(dialog).getView();
        // The text has spaces around it, and the test expects it to be accepted anyway.
        password.setText(" XP ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work is run on the main looper before the started activity is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent hidden = PersonalTestSupport.nextStarted();
        assertEquals(SurpriseActivity.class.getName(), hidden.getComponent().getClassName());

        SurpriseActivity surprise = Robolectric.buildActivity(SurpriseActivity.class, hidden).setup().get();
        ((EditText) surprise.findViewById(R.id.etGoRoute)).setText("/personal/accountDetail");
        // The hidden page starts whichever route path is typed, here the wallet page.
        surprise.findViewById(R.id.btnGoRoute).performClick();
        assertEquals(AccountDetailActivity.class.getName(), PersonalTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordOpensNothing() {
        AboutApplicationActivity about = Robolectric.buildActivity(AboutApplicationActivity.class).setup().get();
        // Six taps on the version name open the same password dialog as six taps on the icon.
        for (int i = 0; i < 6; i++) about.findViewById(R.id.app_version_name).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("xy");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A null next-started intent means the wrong password started no page at all.
        assertNull(PersonalTestSupport.nextStarted());
    }

    @Test
    public void theDeveloperPageSwitchesTheHostAndBuysNothingWithoutAProduct() {
        // The property is set before the page is built, so the environment switch reads this host.
        System.setProperty("lottery.api.host.test", server.url() + "/env-test");
        DevelopActivity page = Robolectric.buildActivity(DevelopActivity.class).setup().get();
        page.findViewById(R.id.test_environment).performClick();
        // The failure message is the URL itself, so a failed check shows which host was used.
        assertTrue(ShopApiUrls.ApiUrls.marketListUrl, ShopApiUrls.ApiUrls.marketListUrl.startsWith(server.url() + "/env-test/"));

        ((EditText) page.findViewById(R.id.pdtId)).setText("doc1001");
        page.findViewById(R.id.purchase).performClick();
        // Only a product id is typed, with no product type, so purchase must not start an order
        // page.
        assertNull("no product type, no order page", PersonalTestSupport.nextStarted());
    }
}
