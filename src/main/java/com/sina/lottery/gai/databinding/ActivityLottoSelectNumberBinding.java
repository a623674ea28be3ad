/*
 * Abstract holder for the number selection screen's tab strip, toolbar binding and ViewPager; the
 * constructor saves the three references a subclass passes, so screen code can reach them as
 * public final fields.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLottoSelectNumberBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.common.widget.PagerSlidingTabStrip tabStrip;

  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding title;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  protected ActivityLottoSelectNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.common.widget.PagerSlidingTabStrip tabStrip,
      com.sina.lottery.common.databinding.BaseToolbarBinding title,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabStrip = tabStrip;
    this.title = title;
    this.viewPager = viewPager;
  }
}
