/*
 * Stores final references to the three text views of one price layout, so callers can set their
 * text directly. The implementing subclass finds them by id and supplies them once.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewOpenVipBasePriceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvOpen;

  @NonNull
  public final android.widget.TextView tvSalePrice;

  @NonNull
  public final android.widget.TextView tvSourcePrice;

  protected ViewOpenVipBasePriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvOpen,
      android.widget.TextView tvSalePrice,
      android.widget.TextView tvSourcePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOpen = tvOpen;
    this.tvSalePrice = tvSalePrice;
    this.tvSourcePrice = tvSourcePrice;
  }
}
