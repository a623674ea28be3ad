/*
 * Tests the base layer's helpers under Robolectric against a local test server that setUp starts
 * again for each test. The HTTP test saves a login, then checks the blocking helpers end to end: a
 * GET answered for that user, a form post recorded in the server's state, and a download written
 * to disk, plus the empty and false results on unknown paths. The other tests show a custom dialog
 * and a popup on a real activity, launch the crop screen from a fragment, and check number
 * wording, counts and error toasts.
 */
package com.sina.lottery.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sina.lottery.base.dialog.BaseDialog;
import com.sina.lottery.base.http.HttpUtil;
import com.sina.lottery.base.picture.UCropEngine;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.ui.BlackPopUp;
import com.sina.lottery.base.utils.ChineseNumber;
import com.sina.lottery.base.utils.ErrorToastKt;
import com.sina.lottery.base.utils.NumberFormatKtKt;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import standin.server.ServerState;
import standin.server.StandInServer;

/** The base layer's helpers: blocking HTTP, dialogs and popups, image crop, small utilities. */
@RunWith(RobolectricTestRunner.class)
public class BaseHelpersTest {
    private Application app;
    private StandInServer server;

    /**
     * Runs before every test, so each test gets a freshly started server and the Robolectric
     * application as its context.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void blockingHttpGetsPostsAndDownloadsWithTheUsersToken() throws Exception {
        // Saving the login stores the server-issued session token. Clearing BaseApplication.token
        // afterwards means the coupon count below can only come back if doGet reads the token from
        // the saved login.
        UserService users = (UserService) Router.getUserService();
        users.saveLogin(app, "10001", server.newSession(server.user("10001")), "", "", "");
        BaseApplication.token = null;
        // The answer nests the count under result.data. Gson's getAsString turns a numeric 1 into
        // "1", so the check passes whether the server sends a number or a string.
        JsonObject coupons = JsonParser.parseString(HttpUtil.doGet(server.url() + "/coupon/size", app, "t")).getAsJsonObject();
        assertEquals("1", coupons.getAsJsonObject("result").getAsJsonObject("data").get("couponValidCount").getAsString());

        // The server records the key of a form whose cat1 is submitKey in its submittedKeys array.
        // The check searches that array's JSON text for the quoted key.
        HashMap<String, String> form = new HashMap<>();
        form.put("cat1", "submitKey");
        form.put("key", "k-http");
        HttpUtil.postForm(server.url() + "/post", form, app, "t");
        assertTrue(ServerState.of(server).getAsJsonArray("submittedKeys").toString().contains("\"k-http\""));

        // The download goes to the app cache directory. It must report true, and the saved file
        // must contain the announcement entry "n1".
        File file = new File(app.getCacheDir(), "notice.json");
        assertTrue(HttpUtil.downloadFile(server.url() + "/app/announcement", file.getPath(), true));
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("\"n1\""));

        // On unknown paths the helpers give failure values instead of throwing: doGet returns an
        // empty string and downloadFile returns false.
        assertEquals("", HttpUtil.doGet(server.url() + "/no/such/page", app, "t"));
        assertFalse(HttpUtil.downloadFile(server.url() + "/no/such/file", file.getPath(), false));
    }

    @Test
    public void dialogsTakeMostOfTheWidthAndPopupsShowTheirText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The anonymous subclass supplies the layout and fills in its text. initView casts the
        // layout root to TextView, so that layout's root must be a TextView.
        BaseDialog dialog = new BaseDialog(activity) {
            @Override
            public int getLayoutId() {
                return R.layout.update_text_item;
            }

            @Override
            public void initView(View layoutView) {
                ((TextView) layoutView).setText("hello");
            }
        };
        dialog.show();
        assertTrue(dialog.isShowing());
        // The expected width is 80% of the screen width, truncated by the int cast. For example, a
        // 1080-pixel screen gives 864.
        assertEquals((int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.8), ((TextView) dialog.findViewById(R.id.update_text)).getLayoutParams().width);

        // The popup is shown against an anchor, so a FrameLayout is first attached as the
        // activity's content.
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        BlackPopUp popup = new BlackPopUp(activity);
        popup.setHintText("已复制");
        popup.showPopupWindow(anchor);
        assertTrue(popup.isShowing());
        assertEquals("已复制", ((TextView) popup.getContentView().findViewById(R.id.tvHint)).getText().toString());

        // finish() marks the activity as finishing before the second dialog is built. show() on
        // that dialog must then leave it hidden.
        activity.finish();
        BaseDialog late = new BaseDialog(activity) {
            @Override
            public int getLayoutId() {
                return R.layout.update_text_item;
            }

            @Override
            public void initView(View layoutView) {
            }
        };
        late.show();
        assertFalse("a finishing page shows no dialog", late.isShowing());
    }

    @Test
    public void cropStartsTheCropScreenForTheFragmentsResult() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so it already has its host activity when
        // onStartCrop launches from it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        Uri source = Uri.fromFile(new File(app.getCacheDir(), "a.jpg"));
        Uri target = Uri.fromFile(new File(app.getCacheDir(), "a_crop.jpg"));
        new UCropEngine(activity).onStartCrop(fragment, source, target, new ArrayList<>(), 69);
        // A fragment's startActivityForResult is recorded on its host activity's shadow. The
        // launched component must be uCrop's activity.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());

        // The previous call already took the first recorded launch. A null here therefore proves
        // that a null source started nothing.
        new UCropEngine(activity).onStartCrop(fragment, null, target, new ArrayList<>(), 69);
        assertNull("no picture, no crop", shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void smallUtilities() {
        // 1005 needs the zero marker 零 between thousands and units. 15 is written without a
        // leading 一.
        assertEquals("一千零五", ChineseNumber.INSTANCE.toChineseNumber(1005));
        assertEquals("十五", ChineseNumber.INSTANCE.toChineseNumber(15));
        // 150000 is shown in units of 万 (ten thousand): 150000 / 10000 = 15, followed by a space
        // and the unit.
        assertEquals("15 万", NumberFormatKtKt.formatCount(150000));
        // The message comes first, then a comma and the error code.
        assertEquals("余额不足,错误码:3001", ErrorToastKt.buildErrorMessage("余额不足", 3001));
        // Code 3002 produces no toast at all, so no toast is recorded afterwards.
        ErrorToastKt.showErrorToast("未登录", 3002);
        assertNull("code 3002 is silent", ShadowToast.getLatestToast());
    }
}
