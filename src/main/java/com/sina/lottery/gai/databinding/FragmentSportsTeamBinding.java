/*
 * Abstract binding that exposes six views of one layout as final public fields. A subclass picks
 * each view out of the binding array and passes it in. The constructor sets up ViewDataBinding
 * first and then stores the views, so callers reach them directly without a lookup by id.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSportsTeamBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clubHeader;

  @NonNull
  public final android.widget.LinearLayout countryHeader;

  @NonNull
  public final android.widget.TextView sortDefault;

  @NonNull
  public final android.widget.TextView sortMarketValue;

  @NonNull
  public final com.sina.lottery.common.widget.PagerSlidingTabStrip tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Arguments arrive in field-name order, not in the order of their slots in the binding array.
   */
  protected FragmentSportsTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout clubHeader,
      android.widget.LinearLayout countryHeader,
      android.widget.TextView sortDefault,
      android.widget.TextView sortMarketValue,
      com.sina.lottery.common.widget.PagerSlidingTabStrip tabLayout,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubHeader = clubHeader;
    this.countryHeader = countryHeader;
    this.sortDefault = sortDefault;
    this.sortMarketValue = sortMarketValue;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
