package com.sina.lottery.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sina.lottery.base.http.RequestHelper;

import okhttp3.OkHttpClient;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Before Robolectric sets up the next test's application, it runs what is on the main looper:
 * answers that an earlier test's requests got after that test ended would lay out its pages, gone
 * now, before the new test has an application. The requests still on their way are cancelled, and
 * what they handed the main thread is dropped first.
 */
public final class EarlierAnswers implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) return; // the first test in this sandbox
        try {
            Field field = RequestHelper.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            if (client != null) {
                client.dispatcher().cancelAll();
                long end = System.currentTimeMillis() + 5_000;
                while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper().getQueue()).reset();
    }
}
