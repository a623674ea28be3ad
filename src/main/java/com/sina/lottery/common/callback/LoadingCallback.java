package com.sina.lottery.common.callback;

import com.kingja.loadsir.callback.Callback;
import com.sina.lottery.sports.R;

/**
 * LoadSir state page: The page's data is on its way.
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading_callback;
    }
}
