/*
 * Exposes the three text views of a layout (an arrow count, an arrow price and a return title) as
 * final fields set once by the constructor. The subclass supplies them from its mapped view array.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipTopFourBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvArrowCount;

  @NonNull
  public final android.widget.TextView tvArrowPrice;

  @NonNull
  public final android.widget.TextView vipReturnTitle;

  protected ViewVipTopFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvArrowCount,
      android.widget.TextView tvArrowPrice,
      android.widget.TextView vipReturnTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvArrowCount = tvArrowCount;
    this.tvArrowPrice = tvArrowPrice;
    this.vipReturnTitle = vipReturnTitle;
  }
}
