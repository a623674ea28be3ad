package com.sina.lottery.common.callback;

import com.kingja.loadsir.callback.Callback;
import com.sina.lottery.sports.R;

/**
 * LoadSir state page: The page's data could not be loaded; a tap reloads it.
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_error_callback;
    }
}
