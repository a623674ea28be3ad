package com.sina.lottery.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before Robolectric sets up the next test's application, it runs what is on the main looper:
 * answers that an earlier test's requests got after that test ended would lay out its pages, gone
 * now, before the new test has an application. They are cancelled and dropped first.
 */
public final class EarlierAnswers implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) return; // the first test in this sandbox
        try {
            TestServer.dropEarlierAnswers();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper().getQueue()).reset();
    }
}
