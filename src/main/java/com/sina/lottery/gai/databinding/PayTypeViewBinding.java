/*
 * Keeps final references to fourteen views of a pay type layout: four ImageViews, four
 * LinearLayouts and six TextViews. A subclass locates them and hands them over in a single
 * constructor call, and nothing reassigns them later. The field llPayType elsewhere refers to a
 * PayTypeView, while this class only exposes the views inside such a layout.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PayTypeViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAlipay;

  @NonNull
  public final android.widget.ImageView ivLottoVip;

  @NonNull
  public final android.widget.ImageView ivWallet;

  @NonNull
  public final android.widget.ImageView ivWxpay;

  @NonNull
  public final android.widget.LinearLayout llAlipay;

  @NonNull
  public final android.widget.LinearLayout llLottoVip;

  @NonNull
  public final android.widget.LinearLayout llWallet;

  @NonNull
  public final android.widget.LinearLayout llWxpay;

  @NonNull
  public final android.widget.TextView tvAlipay;

  @NonNull
  public final android.widget.TextView tvLottoVip;

  @NonNull
  public final android.widget.TextView tvPayPrice;

  @NonNull
  public final android.widget.TextView tvWallet;

  @NonNull
  public final android.widget.TextView tvWalletBalance;

  @NonNull
  public final android.widget.TextView tvWxpay;

  /**
   * Parameters come in field-name order, and the subclass passes its views by position. Reordering
   * them here without changing that call would swap views silently. Several parameters share a
   * type, for example six TextViews, so the compiler would not flag the mistake.
   */
  protected PayTypeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAlipay,
      android.widget.ImageView ivLottoVip,
      android.widget.ImageView ivWallet,
      android.widget.ImageView ivWxpay,
      android.widget.LinearLayout llAlipay,
      android.widget.LinearLayout llLottoVip,
      android.widget.LinearLayout llWallet,
      android.widget.LinearLayout llWxpay,
      android.widget.TextView tvAlipay,
      android.widget.TextView tvLottoVip,
      android.widget.TextView tvPayPrice,
      android.widget.TextView tvWallet,
      android.widget.TextView tvWalletBalance,
      android.widget.TextView tvWxpay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlipay = ivAlipay;
    this.ivLottoVip = ivLottoVip;
    this.ivWallet = ivWallet;
    this.ivWxpay = ivWxpay;
    this.llAlipay = llAlipay;
    this.llLottoVip = llLottoVip;
    this.llWallet = llWallet;
    this.llWxpay = llWxpay;
    this.tvAlipay = tvAlipay;
    this.tvLottoVip = tvLottoVip;
    this.tvPayPrice = tvPayPrice;
    this.tvWallet = tvWallet;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWxpay = tvWxpay;
  }
}
