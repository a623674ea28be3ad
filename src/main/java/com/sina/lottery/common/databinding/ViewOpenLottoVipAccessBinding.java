/*
 * Abstract binding that publishes the layout's two TextViews, tvOpen and tvTip, as final fields;
 * the constructor assigns them once and subclasses supply the views.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewOpenLottoVipAccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvOpen;

  @NonNull
  public final android.widget.TextView tvTip;

  protected ViewOpenLottoVipAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvOpen,
      android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOpen = tvOpen;
    this.tvTip = tvTip;
  }
}
