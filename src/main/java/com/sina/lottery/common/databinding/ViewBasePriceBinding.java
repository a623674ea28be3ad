/*
 * Declares a binding base that holds four final TextView references from a price layout: btnBuy,
 * tvCouponPrice, tvPrice and tvSourcePrice. The subclass sets them once, and callers then update
 * their text directly.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBasePriceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnBuy;

  @NonNull
  public final android.widget.TextView tvCouponPrice;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvSourcePrice;

  /**
   * Parameters arrive in alphabetical field order, which differs from the slot order in the
   * subclass id map.
   */
  protected ViewBasePriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnBuy,
      android.widget.TextView tvCouponPrice,
      android.widget.TextView tvPrice,
      android.widget.TextView tvSourcePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.tvCouponPrice = tvCouponPrice;
    this.tvPrice = tvPrice;
    this.tvSourcePrice = tvSourcePrice;
  }
}
