package com.sina.lottery.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.sina.lottery.gai.utils.frame.RouteTables;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** Starts the stand-in server and the routes, hosts a page in an activity, reads what it shows. */
final class MatchTestSupport {
    static StandInServer start() throws Exception {
        StandInServer server = TestServer.start();
        RouteTables.register(RuntimeEnvironment.getApplication());
        return server;
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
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
