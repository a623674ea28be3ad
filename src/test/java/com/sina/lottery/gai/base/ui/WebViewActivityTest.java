/*
 * Opens an H5 page through WebPageIntentBuilder and checks that the web screen loads that URL. It
 * then calls the page's JavaScript bridge object directly with JSON messages: a copy that must
 * reach the clipboard, and a login request from a signed-out state that must start a login screen.
 * The server comes from AreaTests.start().
 */
package com.sina.lottery.gai.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sina.lottery.common.jsbridge.JsBridge;
import com.sina.lottery.gai.news.AreaTests;
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An H5 page opens in the web screen, and the page's copy and login calls reach the app. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * A depth-first search returning the first WebView in the view tree, or null if the tree has
     * none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void thePageLoadsAndItsBridgeCopiesAndAsksASignedOutUserToLogIn() throws Exception {
        String url = AreaTests.start().url() + "/h5/activity";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true); // as on a device: only a declared activity starts
        new WebPageIntentBuilder(app).url(url).title("活动").execute();
        // Idling the main looper runs anything execute posted before the started intent is read
        // from the application's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView web = find(activity.getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The bridge object is fetched by its registered name NativeAPI, so the test calls
        // sendValueToApp itself instead of running page script.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("NativeAPI");
        // A message names an action, its params and a callback. Copy must put params.text on the
        // clipboard's primary clip.
        bridge.sendValueToApp("{\"action\":\"copy\",\"params\":{\"text\":\"A1B2\"},\"callback\":\"onCopy\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A1B2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Login has no params. With no user signed in, the app must start an activity whose class
        // name contains "Login", and that name is the assertion message.
        bridge.sendValueToApp("{\"action\":\"login\",\"callback\":\"onLogin\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName(), login.getComponent().getClassName().contains("Login"));
    }
}
