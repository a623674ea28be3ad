/*
 * Base fragment with a tab strip whose tabs each show a child fragment. onCreateView calls
 * prepareData, inflates the root view only once and runs initView. initView clears the TabLayout
 * and its listeners, lets setupTabs rebuild the tab list through addTabs, then listens for
 * selections. Setup gives each non-null TabPage a fresh fragment; the first one is added and
 * shown, and fragments already held for other tags are hidden. selectTab shows the held fragment
 * for the chosen tag or adds a new one, hides the rest and calls onTabChanged.
 */
package com.sina.lottery.gai.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础Tab列表页面，扩展自[com.sina.lottery.common.ui.BaseFragment]
 */
public abstract class BaseTabsFragment extends BaseFragment {
    private TabLayout tabLayout;
    private int currentIndex;
    /**
     * Rebuilt on every setupTabs call: addTabs adds a TabPage for each tab. Null entries are skipped.
     */
    protected List<TabPage> tabs = new ArrayList<>();
    /**
     * Kept across onCreateView calls, so the same view hierarchy is reused when the fragment's
     * view is recreated.
     */
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on each onCreateView, before the view is built and before addTabs.
        prepareData();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.base_tabs_fragment, null);
        }
        initView();
        return rootView;
    }


    private void initView() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.base_tabs_menu);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Listeners and tabs are cleared first so a repeated onCreateView neither stacks listeners
        // nor duplicates tabs; the listener is added after setupTabs, so the initial selection
        // does not call selectTab.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        setupTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupTabs() {
        // 默认开启第一个
        currentIndex = 0;
        // Uses this fragment's child FragmentManager.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        tabs.clear();
        addTabs();

        // 初始化Tab列表
        for (int i = 0; i < tabs.size(); i++) {
            TabPage tab = tabs.get(i);
            if (tab == null) {
                continue;
            }

            // A new fragment is instantiated for each tab on each setup, but only the first is
            // added; the others are only stored on their TabPage.
            Fragment fragment = Fragment.instantiate(getActivity(),
                    tab.getFragmentClass().getName(), tab.arguments);
            tab.setFragment(fragment);

            TabLayout.Tab itemTab = tabLayout.newTab();
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_expert_homepage_tab, null);
            ((TextView) view).setText(tabs.get(i).getTitle());
            itemTab.setCustomView(view);
            itemTab.setTag(tab.getTag());
            if (currentIndex == i) {
                // An existing fragment under the first tab's tag is removed and replaced by the
                // new instance.
                if (fragmentManager.findFragmentByTag(tab.getTag()) != null) {
                    fragmentTransaction.remove(fragmentManager.findFragmentByTag(tab.getTag()));
                }
                fragmentTransaction.add(R.id.base_tabs_fragment_container,
                        tab.fragment, tab.getTag());
                fragmentTransaction.show(fragment);
                tabLayout.addTab(itemTab, true);
            } else {
                if (fragmentManager.findFragmentByTag(tab.getTag()) != null) {
                    fragmentTransaction.hide(fragmentManager.findFragmentByTag(tab.getTag()));
                }
                tabLayout.addTab(itemTab);
            }
        }
        // onTabChanged is called before the transaction is committed.
        onTabChanged();
        fragmentTransaction.commit();
    }

    protected abstract void prepareData();

    protected abstract void addTabs();

    /**
     * Shows the fragment the child FragmentManager already holds for the chosen tag; otherwise it
     * instantiates, stores and adds one. The held fragments of all other tabs are hidden. Null
     * entries are skipped, and the chosen TabLayout tab must carry a non-null tag.
     */
    private void selectTab(TabLayout.Tab tab) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            TabPage tab1 = tabs.get(i);
            if (tab1 == null) {
                continue;
            }
            if (tab.getTag().equals(tab1.getTag())) {
                Fragment held = fragmentManager.findFragmentByTag(tab1.getTag());
                if (held != null) {
                    fragmentTransaction.show(held);
                } else {
                    Fragment fragment = Fragment.instantiate(getActivity(), tab1.getFragmentClass().getName(),
                            tab1.arguments);
                    tab1.setFragment(fragment);
                    fragmentTransaction.add(R.id.base_tabs_fragment_container,
                            tab1.fragment, tab1.getTag());
                    fragmentTransaction.show(fragment);
                }
                currentIndex = i;
            } else {
                if (fragmentManager.findFragmentByTag(tab1.getTag()) != null) {
                    fragmentTransaction.hide(fragmentManager.findFragmentByTag(tab1.getTag()));
                }
            }
        }
        // Allows state loss, so a selection made after state is saved still takes effect.
        fragmentTransaction.commitAllowingStateLoss();
        onTabChanged();
    }

    public void onTabChanged() {
    }

    /**
     * One tab: the fragment class and arguments used to instantiate it, its title text, and the
     * tag shared by the TabLayout tab and the child fragment.
     */
    public class TabPage {
        private Class<?> fragmentClass;
        private String title;
        private String tag;
        private Bundle arguments;
        private Fragment fragment;

        public TabPage(Class<?> fragmentClass, String title, String tag, Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.tag = tag;
            this.arguments = arguments;
        }

        public Class<?> getFragmentClass() {
            return fragmentClass;
        }

        public String getTag() {
            return tag;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }
    }
}
