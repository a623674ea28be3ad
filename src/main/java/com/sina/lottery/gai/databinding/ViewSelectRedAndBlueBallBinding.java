/*
 * Abstract binding that holds two TextViews, a LinearLayout and two RecyclerViews from its layout
 * as public final fields that callers use directly.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewSelectRedAndBlueBallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout groupDans;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBalls;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDans;

  @NonNull
  public final android.widget.TextView tvDanTuo;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The superclass constructor runs first; the subclass decides which mapped view lands in each
   * parameter, so each field is only as right as the matching cast there.
   */
  protected ViewSelectRedAndBlueBallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout groupDans,
      androidx.recyclerview.widget.RecyclerView rvBalls,
      androidx.recyclerview.widget.RecyclerView rvDans,
      android.widget.TextView tvDanTuo,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupDans = groupDans;
    this.rvBalls = rvBalls;
    this.rvDans = rvDans;
    this.tvDanTuo = tvDanTuo;
    this.tvTitle = tvTitle;
  }
}
