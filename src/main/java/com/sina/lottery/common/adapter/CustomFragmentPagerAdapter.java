/*
 * Pages a list of fragments like its parent, but takes each tab's title from a separate list of
 * strings, matched by position.
 */
package com.sina.lottery.common.adapter;

import androidx.fragment.app.FragmentManager;

import com.sina.lottery.common.ui.BaseFragment;

import java.util.List;

/** Pages of fragments with titles given apart from the fragments. */
public class CustomFragmentPagerAdapter extends BaseFragmentPagerAdapter {
    private final List<String> titles;

    public CustomFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the titles list fall back to the parent's title, taken from
        // the fragment.
        return position < titles.size() ? titles.get(position) : super.getPageTitle(position);
    }
}
