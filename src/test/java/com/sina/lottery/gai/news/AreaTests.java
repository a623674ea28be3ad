package com.sina.lottery.gai.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sina.lottery.testing.TestServer;


import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Set-up shared by the home, news, web, message and push tests: the server. */
public final class AreaTests {
    public static StandInServer start() throws Exception {
        return TestServer.start();
    }

    /** Like TestServer.await, but lets delayed main-thread work (postDelayed) run too. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    /** Measures and lays the view out on a phone-sized screen, as a window would. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private AreaTests() {
    }
}
