package com.sina.lottery.gai.expert;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.gai.match.SportsLotteryFragment;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.ExpertsState;
import standin.server.StandInServer;

/** The stand-in server, routes and images started; a page hosted; a user signed in; texts read. */
final class ExpertTestSupport {
    static StandInServer start() throws Exception {
        StandInServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Past the app store's review: the expert tabs and the follow entry are shown.
        PreferenceUtils.put(app, "xp_app_config", "is_app_checked", false);
        ExpertsState.reset(server);
        return server;
    }

    static void signIn(StandInServer server, String uid) {
        UserService users = (UserService) Router.getUserService();
        users.saveLogin(RuntimeEnvironment.getApplication(), uid, server.newSession(server.user(uid)), "", "", "");
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Main tab 专家 hosted; the view of its first tab, the football expert home, once it shows the text. */
    static View footballHome(String shown) throws InterruptedException {
        SportsLotteryFragment page = new SportsLotteryFragment();
        host(page);
        TestServer.await(() -> !page.getTabFragments().isEmpty() && page.getTabFragments().get(0).getView() != null
                && texts(page.getTabFragments().get(0).getView()).contains(shown));
        return page.getTabFragments().get(0).getView();
    }

    /** The texts of the shown TextViews under the view, in order (after letting a frame draw). */
    static List<String> texts(View view) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private ExpertTestSupport() {
    }
}
