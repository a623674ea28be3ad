/*
 * Abstract binding that exposes an ImageView and a TextView from its layout as public final
 * fields, set once by the constructor from the views the subclass passes in.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewSportsVipTopNotLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView picCalculator;

  @NonNull
  public final android.widget.TextView tvVipTip;

  protected ViewSportsVipTopNotLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView picCalculator,
      android.widget.TextView tvVipTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picCalculator = picCalculator;
    this.tvVipTip = tvVipTip;
  }
}
