/*
 * Abstract binding that exposes two TextViews, tvArrowPrice and tvFreeCount, as public final
 * fields.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipBenefitTwoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvArrowPrice;

  @NonNull
  public final android.widget.TextView tvFreeCount;

  /**
   * The superclass constructor runs first; the two views are then stored exactly as passed.
   */
  protected ViewVipBenefitTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvArrowPrice,
      android.widget.TextView tvFreeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvArrowPrice = tvArrowPrice;
    this.tvFreeCount = tvFreeCount;
  }
}
