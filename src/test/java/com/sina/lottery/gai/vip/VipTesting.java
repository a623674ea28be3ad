package com.sina.lottery.gai.vip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** Set-up shared by the membership tests: the stand-in server, a signed-in user, a running clock. */
final class VipTesting {
    static StandInServer server;
    static Application app;

    static void start() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Signs the user in, a member of neither, of the sports VIP, or of the lotto VIP as told. */
    static void signIn(String uid, boolean vip, boolean lottoVip) {
        server.setVip(uid, vip, lottoVip);
        ((UserService) Router.getUserService()).saveLogin(app, uid, server.newSession(server.user(uid)), "彩友", "", "");
    }

    /** Runs the main looper, its clock moving, until done holds (at most ten seconds). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private VipTesting() {
    }
}
