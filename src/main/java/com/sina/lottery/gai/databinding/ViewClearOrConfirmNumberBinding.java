/*
 * Holds final references to one ImageView and five TextViews of a number clear-or-confirm layout.
 * These are supplied once by a subclass constructor.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewClearOrConfirmNumberBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivZhuiHao;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvMinus;

  @NonNull
  public final android.widget.TextView tvMultiples;

  @NonNull
  public final android.widget.TextView tvPlus;

  @NonNull
  public final android.widget.TextView tvUnits;

  /**
   * The views are stored after ViewDataBinding's constructor runs. Their order, ivZhuiHao then
   * tvConfirm through tvUnits by name, must match the subclass's positional arguments.
   */
  protected ViewClearOrConfirmNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivZhuiHao,
      android.widget.TextView tvConfirm,
      android.widget.TextView tvMinus,
      android.widget.TextView tvMultiples,
      android.widget.TextView tvPlus,
      android.widget.TextView tvUnits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivZhuiHao = ivZhuiHao;
    this.tvConfirm = tvConfirm;
    this.tvMinus = tvMinus;
    this.tvMultiples = tvMultiples;
    this.tvPlus = tvPlus;
    this.tvUnits = tvUnits;
  }
}
