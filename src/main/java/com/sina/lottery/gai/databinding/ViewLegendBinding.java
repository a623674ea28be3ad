/*
 * Abstract binding exposing three TextViews, itemA, itemB and itemC. The subclass passes them in
 * that order and they are stored in final public fields; it adds no behaviour beyond
 * ViewDataBinding.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLegendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemA;

  @NonNull
  public final android.widget.TextView itemB;

  @NonNull
  public final android.widget.TextView itemC;

  protected ViewLegendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView itemA,
      android.widget.TextView itemB,
      android.widget.TextView itemC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemA = itemA;
    this.itemB = itemB;
    this.itemC = itemC;
  }
}
