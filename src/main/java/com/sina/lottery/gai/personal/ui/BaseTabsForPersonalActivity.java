/*
 * Hosts a ViewPager of fragments under a sliding tab strip, with a page title and an optional
 * right-hand text. Subclasses fill the fragment, title and analytics-id lists and the texts
 * through the chainable setters, for example from importantInit, the empty hook called at the end
 * of onCreate. They then call init to push the texts to the views and notify the strip and the
 * pager. The adapter reads the fragments and titles lists directly, so those lists must be set
 * before init.
 */
package com.sina.lottery.gai.personal.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.common.ui.CommonActivity;
import com.sina.lottery.common.widget.PagerSlidingTabStrip;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

public class BaseTabsForPersonalActivity extends CommonActivity {
	protected PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private TabsPagerAdapter pagerAdapter;
	private View rootView;
	private List<Fragment>              fragments          = new ArrayList<Fragment>();
	private List<String>                titles             = new ArrayList<String>();
	private String                      pageTitle;
	private List<String>                analyticsEventIds  = new ArrayList<String>();
	private String                      rightStr;

	/**
	 * Shows the right text only when it is non-empty; nothing here hides it again.
	 */
	public void init() {
		title.setText(pageTitle);
		tabStrip.notifyDataSetChanged();
		pagerAdapter.notifyDataSetChanged();
		if (!TextUtils.isEmpty(rightStr)) {
			right_text.setText(rightStr);
			right_text.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initView() {
		super.initView();
		pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setTextColor(BaseApplication.appContext.getResources().getColor(R.color.color_size_c));
		tabStrip.setShouldExpand(true);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Tracks only tabs that have an analytics id: with three tabs and two ids,
				// selecting index 2 tracks nothing.
				if (analyticsEventIds.size() > arg0) {
					EventTracker.trackPageEvent(BaseTabsForPersonalActivity.this, analyticsEventIds.get(arg0));
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

            @Override
            public void onPageScrollStateChanged(int i) {
            }
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// tabStrip and viewPager are looked up before super.onCreate, so both fields are set
		// before the inherited creation steps run.
		if (rootView == null) {
			rootView = LayoutInflater.from(this).inflate(R.layout.activity_base_tab, null);
		}
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.menu);
		viewPager = (ViewPager) rootView.findViewById(R.id.vp_list);
		super.onCreate(savedInstanceState);
		rootview_container.addView(rootView);
		showContent();
		importantInit();
	}

	class TabsPagerAdapter extends FragmentPagerAdapter {

		public TabsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int index) {
			return (fragments.size() == 0) ? null : fragments.get(index);
		}
		
		/**
		 * Left empty, so pages that move out of range are not detached by the adapter.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.size() == 0 ? null : titles.get(position);
		}
	}

	public BaseTabsForPersonalActivity setAnalyticsEventId(List<String> ids) {
		analyticsEventIds.clear();
		analyticsEventIds.addAll(ids);
		return this;
	}

	/**
	 * Ignores positions outside the fragment list: with two fragments, a position of 2 or -1 does
	 * nothing.
	 */
	public void setCurrentTab(int position) {
		if (position < 0 || position >= fragments.size()) {
			return;
		}
		viewPager.setCurrentItem(position);
	}

	public BaseTabsForPersonalActivity setFragmentList(List<Fragment> fragmentList) {
		fragments.clear();
		fragments.addAll(fragmentList);
		return this;
	}

	public BaseTabsForPersonalActivity setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
		return this;
	}

	public BaseTabsForPersonalActivity setRightStr(String right) {
		this.rightStr = right;
		return this;
	}

	public BaseTabsForPersonalActivity setTitles(List<String> titleList) {
		titles.clear();
		titles.addAll(titleList);
		return this;
	}

	public BaseTabsForPersonalActivity setPageTitle(int resId) {
		pageTitle = getString(resId);
		return this;
	}

	/**
	 * Replaces the titles with a string-array resource, one title per tab, in array order.
	 */
	public BaseTabsForPersonalActivity setTitles(int resId) {
		titles.clear();
		String[] strings = getResources().getStringArray(resId);
		for (int i = 0; i < strings.length; i++) {
			titles.add(strings[i]);
		}
		return this;
	}

	public void importantInit() {
	}
}
