package com.sina.lottery.common.callback;

import com.kingja.loadsir.callback.Callback;
import com.sina.lottery.sports.R;

/**
 * LoadSir state page: The page has nothing to show.
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_callback;
    }
}
