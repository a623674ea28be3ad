package com.sina.lottery.common.presenter;

import android.content.Context;

/**
 * Base of the presenters that ask the app's server; onDestroy drops their pending requests.
 */
public class CommonPresenter extends CommonBiz {
    public CommonPresenter(Context context) {
        super(context);
    }

    public void onStart() {
    }

    public void onDestroy() {
        cancelTask();
    }
}
