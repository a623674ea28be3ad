package com.sina.lottery.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sina.lottery.common.R;
import com.sina.lottery.common.ui.BaseFragment;

import java.util.List;

/** Pages of fragments; a page's title is its fragment's title. */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, int behavior, List<? extends Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = fragments.get(position);
        return fragment instanceof BaseFragment ? ((BaseFragment) fragment).title : null;
    }

    /** A tab's own view: the page title over a selection mark (see TabCustomizer). */
    public View getTabView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pager_tab, null);
        TextView name = view.findViewById(R.id.tvTabName);
        name.setText(getPageTitle(position));
        return view;
    }
}
