/*
 * Holds final references to ten views of a pay type choice layout: three LinearLayouts, three
 * ImageViews and four TextViews. The subclass passes them in once, and the fields cannot be
 * reassigned.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAllPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout aliLayout;

  @NonNull
  public final android.widget.ImageView ivAliCheck;

  @NonNull
  public final android.widget.ImageView ivWalletCheck;

  @NonNull
  public final android.widget.ImageView ivWxCheck;

  @NonNull
  public final android.widget.TextView tvAli;

  @NonNull
  public final android.widget.TextView tvRecharge;

  @NonNull
  public final android.widget.TextView tvWallet;

  @NonNull
  public final android.widget.TextView tvWx;

  @NonNull
  public final android.widget.LinearLayout walletLayout;

  @NonNull
  public final android.widget.LinearLayout wxLayout;

  /**
   * Parameters are in field-name order, from aliLayout to wxLayout. Several share a type, so a
   * positional mix-up with the subclass call would compile and bind the wrong view.
   */
  protected ViewAllPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout aliLayout,
      android.widget.ImageView ivAliCheck,
      android.widget.ImageView ivWalletCheck,
      android.widget.ImageView ivWxCheck,
      android.widget.TextView tvAli,
      android.widget.TextView tvRecharge,
      android.widget.TextView tvWallet,
      android.widget.TextView tvWx,
      android.widget.LinearLayout walletLayout,
      android.widget.LinearLayout wxLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliLayout = aliLayout;
    this.ivAliCheck = ivAliCheck;
    this.ivWalletCheck = ivWalletCheck;
    this.ivWxCheck = ivWxCheck;
    this.tvAli = tvAli;
    this.tvRecharge = tvRecharge;
    this.tvWallet = tvWallet;
    this.tvWx = tvWx;
    this.walletLayout = walletLayout;
    this.wxLayout = wxLayout;
  }
}
