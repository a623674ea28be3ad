package com.sina.lottery.gai.personal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** For the personal, market and profit tests: server and routes started, sign-in, shown texts. */
public final class PersonalTestSupport {
    public static StandInServer start() throws Exception {
        StandInServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The user service outlives a test (ARouter keeps it): each test starts signed out.
        Router.getUserService().logout(app);
        return server;
    }

    public static void signIn(StandInServer server, String uid) {
        UserService users = (UserService) Router.getUserService();
        users.saveLogin(RuntimeEnvironment.getApplication(), uid, server.newSession(server.user(uid)), "", "", "");
    }

    /** The texts of the shown TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The activity started next from anywhere in the app, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The activity started next, waited for: ARouter starts a route's page after its interceptors, off the main thread. */
    public static Intent awaitStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        TestServer.await(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Scrolls the list on and asks for its next pages until the text shows: other tests' rows come first. */
    public static void pageUntilShown(Activity page, androidx.recyclerview.widget.RecyclerView list,
                                      com.sina.lottery.common.ui.recycler.RecyclerPresenter<?> presenter, String text) throws InterruptedException {
        TestServer.await(() -> {
            if (texts(page).contains(text)) return true;
            list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            presenter.loadMore();
            return false;
        });
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private PersonalTestSupport() {
    }
}
