package com.sina.lottery.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import org.robolectric.RuntimeEnvironment;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.utils.DoubleClickUtils;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** Starts the stand-in server and the routes, hosts a page in an activity, reads what it shows. */
final class MatchTestSupport {
    static StandInServer start() throws Exception {
        StandInServer server = TestServer.start();
        // Each test starts the clock anew, but the last tap that tells a double tap is static.
        java.lang.reflect.Field lastClick = DoubleClickUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        return server;
    }

    static void signIn(StandInServer server, String uid) {
        UserService users = (UserService) Router.getUserService();
        users.saveLogin(RuntimeEnvironment.getApplication(), uid, server.newSession(server.user(uid)), "", "", "");
    }

    private static final List<ActivityController<?>> hosts = new ArrayList<>();

    static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        hosts.add(host);
        AppCompatActivity activity = host.get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The user leaves the hosting page for another page of the app (it pauses and stops), then comes back to it. */
    static void leaveAndReturn(AppCompatActivity activity, Runnable onTheOtherPage) {
        for (ActivityController<?> host : hosts) {
            if (host.get() != activity) continue;
            host.pause().stop();
            onTheOtherPage.run();
            host.restart().resume();
        }
    }

    /** Closes the pages of the last test (they leave the app-wide event bus) and signs out. */
    static void finish() {
        for (ActivityController<?> host : hosts) host.pause().stop().destroy();
        hosts.clear();
        if (Router.getUserService() != null && Router.getUserService().isLogin()) {
            Router.getUserService().logout(RuntimeEnvironment.getApplication());
        }
        BaseApplication.token = null;
    }

    /** The page (BaseFragment) of the tab with that id, anywhere under the fragment manager. */
    static BaseFragment page(FragmentManager fm, String tabId) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BaseFragment && tabId.equals(((BaseFragment) f).getTabId())) return (BaseFragment) f;
            BaseFragment inner = f.isAdded() ? page(f.getChildFragmentManager(), tabId) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The texts shown by the page of the tab with that id ([] while there's no such page). */
    static List<String> texts(FragmentManager fm, String tabId) {
        BaseFragment page = page(fm, tabId);
        return page == null || page.getView() == null ? new ArrayList<>() : texts(page.getView());
    }

    /** The texts of the shown TextViews under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private MatchTestSupport() {
    }
}
