/*
 * Exposes the views of a selectable coupon row: an ImageView for the selection state and text
 * views for the coupon amount, name, description and expiry. All five are handed in by the
 * subclass and kept final; with no data variable, the caller updates the texts and image directly.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemOrderSelectCouponBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCouponSelect;

  @NonNull
  public final android.widget.TextView tvCouponAmount;

  @NonNull
  public final android.widget.TextView tvCouponDesc;

  @NonNull
  public final android.widget.TextView tvCouponExpire;

  @NonNull
  public final android.widget.TextView tvCouponName;

  protected ItemOrderSelectCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCouponSelect,
      android.widget.TextView tvCouponAmount,
      android.widget.TextView tvCouponDesc,
      android.widget.TextView tvCouponExpire,
      android.widget.TextView tvCouponName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCouponSelect = ivCouponSelect;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponExpire = tvCouponExpire;
    this.tvCouponName = tvCouponName;
  }
}
