/*
 * Exposes the four text views of a VIP coupon purchase item as final fields, filled once by the
 * subclass constructor from the inflated layout. Nothing here holds or observes data, so code
 * holding the binding sets each view's content directly.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLottoVipBuyCouponBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textBottomOne;

  @NonNull
  public final android.widget.TextView textBuy;

  @NonNull
  public final android.widget.TextView textOneName;

  @NonNull
  public final android.widget.TextView textTwoPrice;

  protected ItemLottoVipBuyCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textBottomOne,
      android.widget.TextView textBuy,
      android.widget.TextView textOneName,
      android.widget.TextView textTwoPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textBottomOne = textBottomOne;
    this.textBuy = textBuy;
    this.textOneName = textOneName;
    this.textTwoPrice = textTwoPrice;
  }
}
