/*
 * Gives typed access to the football match screen's tab strip and view pager;
 * FootballMatchFragmentBindingImpl finds both views in the layout and passes them to this
 * constructor once.
 */
package com.sina.lottery.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FootballMatchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.common.widget.PagerSlidingTabStrip tabStrip;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  protected FootballMatchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.common.widget.PagerSlidingTabStrip tabStrip,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabStrip = tabStrip;
    this.viewPager = viewPager;
  }
}
