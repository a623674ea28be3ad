/*
 * Pages a list of fragments, with tab titles taken from a parallel list, through the shared base
 * adapter using the visibility-hint behavior.
 */
package com.sina.lottery.gai.expert.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter;
import com.sina.lottery.common.ui.BaseFragment;

import java.util.List;

/** The expert lists' pages, titled by their tabs. */
public class ExpertListPagerAdapter extends BaseFragmentPagerAdapter {
    private final List<String> titles;

    public ExpertListPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of titles fall back to the base title. With two titles, for
        // example, position 2 asks super.
        return position < titles.size() ? titles.get(position) : super.getPageTitle(position);
    }
}
