/*
 * Abstract data-binding class for a layout that holds an HIndicator and a RecyclerView. It exposes
 * both views as final non-null fields, which the generated implementation fills in its
 * constructor.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.common.ui.HIndicator;

public abstract class ViewRvWithIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final HIndicator hIndicator;

  @NonNull
  public final RecyclerView navRv;

  /**
   * Takes the two views already resolved from the inflated layout and hands the binding component,
   * root and observed-field count to ViewDataBinding.
   */
  protected ViewRvWithIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HIndicator hIndicator, RecyclerView navRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hIndicator = hIndicator;
    this.navRv = navRv;
  }
}
