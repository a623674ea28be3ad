/*
 * Holds final references to six views of a pay dialog layout so callers can reach them without
 * looking them up. A subclass finds the views and passes them in once, after which the references
 * never change.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PayDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.common.ui.BasePriceView basePriceView;

  @NonNull
  public final android.widget.LinearLayout llCoupon;

  @NonNull
  public final com.sina.lottery.gai.pay.view.PayTypeView llPayType;

  @NonNull
  public final android.widget.TextView tvHasCoupon;

  @NonNull
  public final android.widget.TextView tvRemark;

  @NonNull
  public final android.widget.TextView tvSelectCopon;

  /**
   * Java requires ViewDataBinding's constructor to run first, with the binding component, root
   * view and count of observed fields. Only then is each view argument stored in its field.
   */
  protected PayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.common.ui.BasePriceView basePriceView,
      android.widget.LinearLayout llCoupon,
      com.sina.lottery.gai.pay.view.PayTypeView llPayType,
      android.widget.TextView tvHasCoupon,
      android.widget.TextView tvRemark,
      android.widget.TextView tvSelectCopon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basePriceView = basePriceView;
    this.llCoupon = llCoupon;
    this.llPayType = llPayType;
    this.tvHasCoupon = tvHasCoupon;
    this.tvRemark = tvRemark;
    this.tvSelectCopon = tvSelectCopon;
  }
}
