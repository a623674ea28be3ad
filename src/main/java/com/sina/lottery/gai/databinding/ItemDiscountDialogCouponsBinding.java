/*
 * Abstract binding that holds three TextViews of one layout in final public fields, so callers
 * reach them without a lookup by id. The constructor sets up ViewDataBinding first and then stores
 * each view. As the class is abstract, a subclass supplies the views from its binding array.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDiscountDialogCouponsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCouponAmount;

  @NonNull
  public final android.widget.TextView tvCouponDesc;

  @NonNull
  public final android.widget.TextView tvCouponName;

  protected ItemDiscountDialogCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCouponAmount,
      android.widget.TextView tvCouponDesc,
      android.widget.TextView tvCouponName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponName = tvCouponName;
  }
}
