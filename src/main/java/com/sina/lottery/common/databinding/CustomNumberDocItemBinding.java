/*
 * Holds typed references to four TextViews of one layout as public final fields, so callers read
 * them directly instead of looking them up. The subclass finds and casts the views, then passes
 * them in through the constructor, which forwards the remaining arguments to ViewDataBinding.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CustomNumberDocItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNumberDocCouponPrice;

  @NonNull
  public final android.widget.TextView tvNumberDocIssue;

  @NonNull
  public final android.widget.TextView tvNumberDocPrice;

  @NonNull
  public final android.widget.TextView tvNumberDocTitle;

  /**
   * Parameters come in the order coupon price, issue, price, title, and the subclass must pass its
   * views in that same order.
   */
  protected CustomNumberDocItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvNumberDocCouponPrice,
      android.widget.TextView tvNumberDocIssue,
      android.widget.TextView tvNumberDocPrice,
      android.widget.TextView tvNumberDocTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumberDocCouponPrice = tvNumberDocCouponPrice;
    this.tvNumberDocIssue = tvNumberDocIssue;
    this.tvNumberDocPrice = tvNumberDocPrice;
    this.tvNumberDocTitle = tvNumberDocTitle;
  }
}
