/*
 * Abstract holder for the VIP coupon list layout, with public final references to its
 * RecyclerView, the included toolbar binding and the tvEmpty text; the constructor stores them in
 * the order a subclass supplies.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLottoVipCouponListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding title;

  @NonNull
  public final android.widget.TextView tvEmpty;

  protected ActivityLottoVipCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.sina.lottery.common.databinding.BaseToolbarBinding title,
      android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvEmpty = tvEmpty;
  }
}
