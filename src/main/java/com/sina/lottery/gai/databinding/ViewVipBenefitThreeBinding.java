/*
 * Abstract binding that exposes two TextViews, tvReturn and tvReturnState, as public final fields.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipBenefitThreeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvReturn;

  @NonNull
  public final android.widget.TextView tvReturnState;

  /**
   * Both views are stored as passed, after ViewDataBinding has been set up with the component,
   * root and field count.
   */
  protected ViewVipBenefitThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvReturn,
      android.widget.TextView tvReturnState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReturn = tvReturn;
    this.tvReturnState = tvReturnState;
  }
}
