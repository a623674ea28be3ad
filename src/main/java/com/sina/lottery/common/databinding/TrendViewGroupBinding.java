/*
 * Declares a binding base that exposes eight RedBlackTrendView children as final fields, numbered
 * 1 to 8. The subclass sets them once during construction, and callers then reach each trend view
 * directly by its number. It keeps no other state; the root view and local field count go straight
 * to ViewDataBinding.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TrendViewGroupBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.common.ui.RedBlackTrendView trendView1;

  @NonNull
  public final com.sina.lottery.common.ui.RedBlackTrendView trendView2;

  @NonNull
  public final com.sina.lottery.common.ui.RedBlackTrendView trendView3;

  @NonNull
  public final com.sina.lottery.common.ui.RedBlackTrendView trendView4;

  @NonNull
  public final com.sina.lottery.common.ui.RedBlackTrendView trendView5;

  @NonNull
  public final com.sina.lottery.common.ui.RedBlackTrendView trendView6;

  @NonNull
  public final com.sina.lottery.common.ui.RedBlackTrendView trendView7;

  @NonNull
  public final com.sina.lottery.common.ui.RedBlackTrendView trendView8;

  /**
   * Receives the eight views in numeric order and stores each in the field with the same number.
   * The superclass constructor runs first, as Java requires, so the final fields are assigned only
   * after the base binding is initialised, and none change afterwards.
   */
  protected TrendViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.common.ui.RedBlackTrendView trendView1,
      com.sina.lottery.common.ui.RedBlackTrendView trendView2,
      com.sina.lottery.common.ui.RedBlackTrendView trendView3,
      com.sina.lottery.common.ui.RedBlackTrendView trendView4,
      com.sina.lottery.common.ui.RedBlackTrendView trendView5,
      com.sina.lottery.common.ui.RedBlackTrendView trendView6,
      com.sina.lottery.common.ui.RedBlackTrendView trendView7,
      com.sina.lottery.common.ui.RedBlackTrendView trendView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trendView1 = trendView1;
    this.trendView2 = trendView2;
    this.trendView3 = trendView3;
    this.trendView4 = trendView4;
    this.trendView5 = trendView5;
    this.trendView6 = trendView6;
    this.trendView7 = trendView7;
    this.trendView8 = trendView8;
  }
}
