/*
 * Holds the views of a match package item: a Fresco SimpleDraweeView cover plus text views for the
 * title, order name, sale and source prices and a buy label. The subclass supplies them once at
 * construction; no data variable is declared, so loading the cover and setting texts happens
 * outside the binding.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMacthPacketBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivCover;

  @NonNull
  public final android.widget.TextView tvBuy;

  @NonNull
  public final android.widget.TextView tvOrderName;

  @NonNull
  public final android.widget.TextView tvSalePrice;

  @NonNull
  public final android.widget.TextView tvSourcePrice;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ItemMacthPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView ivCover,
      android.widget.TextView tvBuy,
      android.widget.TextView tvOrderName,
      android.widget.TextView tvSalePrice,
      android.widget.TextView tvSourcePrice,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvBuy = tvBuy;
    this.tvOrderName = tvOrderName;
    this.tvSalePrice = tvSalePrice;
    this.tvSourcePrice = tvSourcePrice;
    this.tvTitle = tvTitle;
  }
}
