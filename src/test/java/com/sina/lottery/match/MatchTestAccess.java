/*
 * Public wrappers over the package-private MatchTestSupport, so tests in other packages can start
 * the server, host a fragment in an activity, and clean up; each call passes straight through.
 */
package com.sina.lottery.match;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import standin.server.StandInServer;

/** MatchTestSupport for the tests of other packages of the area (teams). */
public final class MatchTestAccess {
    public static StandInServer start() throws Exception {
        return MatchTestSupport.start();
    }

    public static AppCompatActivity host(Fragment fragment) {
        return MatchTestSupport.host(fragment);
    }

    public static void finish() {
        MatchTestSupport.finish();
    }

    private MatchTestAccess() {
    }
}
