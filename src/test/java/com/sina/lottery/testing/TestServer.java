package com.sina.lottery.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.base.utils.FastClickUtil;
import com.sina.lottery.common.announcement.AnnouncementManager;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.update.handle.ActiveController;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import java.util.function.BooleanSupplier;

import standin.server.ServerState;
import standin.server.StandInServer;

/** One stand-in server for the tests, on a free port of this machine, with the app pointed at it. */
public final class TestServer {
    private static StandInServer server;

    /** Starts the server for an app whose user has accepted the agreement, as after a first start. */
    public static StandInServer start() throws Exception {
        StandInServer started = startFirstRun();
        Application app = RuntimeEnvironment.getApplication();
        new ActiveController(app).saveUserAgreementVersion(app,
                ServerState.of(started).getAsJsonObject("appConfig").get("userAgreementVerno").getAsInt());
        BaseApplication.instance.onUserAgreed();
        return started;
    }

    /** Starts the server for an app started for the first time: the agreement is not accepted yet. */
    public static synchronized StandInServer startFirstRun() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("lottery.api.host", server.url());
        ShopApiUrls.switchHost(null);
        // ARouter keeps the Application it was first started with (an earlier test's) for pages
        // opened without a context: point it at this test's.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // LocalBroadcastManager keeps one instance, with the receivers of earlier tests' pages.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // The last accepted tap is kept too, at a time of an earlier test's clock.
        Field lastClick = FastClickUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.set(null, Long.MIN_VALUE / 2);
        // The notice manager keeps the notice it loaded in an earlier test's run.
        Field notice = AnnouncementManager.class.getDeclaredField("instance");
        notice.setAccessible(true);
        notice.set(null, null);
        // The app's one event bus keeps earlier tests' subscribers and sticky events.
        for (String name : new String[] {"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field map = EventBus.class.getDeclaredField(name);
            map.setAccessible(true);
            ((Map<?, ?>) map.get(EventBusHelper.getBus())).clear();
        }
        return server;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private TestServer() {
    }
}
