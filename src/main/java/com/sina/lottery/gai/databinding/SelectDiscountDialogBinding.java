/*
 * Exposes four views of a discount selection dialog: a close ImageView, a confirm Button, a
 * PagerSlidingTabStrip and a ViewPager. They are set once through the constructor.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectDiscountDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final com.sina.lottery.common.widget.PagerSlidingTabStrip tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * The views are stored only after ViewDataBinding has been initialised with the root and the
   * field count.
   */
  protected SelectDiscountDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnClose,
      android.widget.Button btnConfirm,
      com.sina.lottery.common.widget.PagerSlidingTabStrip tabLayout,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
