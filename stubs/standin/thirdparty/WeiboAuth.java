/*
 * Stand-in for the Weibo sign-in SDK, which no registry serves. Weibo's authorization service is
 * not part of this build, so every authorization answers that it is not available.
 */
package standin.thirdparty;

import android.app.Activity;

public class WeiboAuth {
    public interface Listener {
        void onAuthorized(String code);

        void onFailed(String message);
    }

    public static void authorize(Activity activity, Listener listener) {
        listener.onFailed("Weibo sign-in is not available");
    }
}
