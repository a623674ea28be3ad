/*
 * Hosts four order-list tabs, each an OrderRecyclerFragment built with a different status code,
 * under a page title and tab titles taken from resources. onCreate fills the fragment list and
 * then hands it to the base class builder.
 */
package com.sina.lottery.gai.personal.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 列表
 */
@Route(path = "/personal/myOrder")
public class MyOrderActivity extends BaseTabsForPersonalActivity {

    private List<Fragment> fragments3 = new ArrayList<>();


    /**
     * Tab position follows insertion order, so codes 1, 2, 0 and -2 pair in that sequence with the
     * entries of my_order_tab_titles.
     */
    private void initFragments() {
        fragments3.add(OrderRecyclerFragment.newInstance(1));
        fragments3.add(OrderRecyclerFragment.newInstance(2));
        fragments3.add(OrderRecyclerFragment.newInstance(0));
        fragments3.add(OrderRecyclerFragment.newInstance(-2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setFragmentList, which receives this same list.
        initFragments();
        setPageTitle(R.string.my_order_title)
                .setTitles(R.array.my_order_tab_titles)
                .setFragmentList(fragments3)
                .init();
    }
}
