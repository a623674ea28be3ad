/*
 * Holds the binding of an index row and exposes its single text view, tvIndexContent. The
 * constructor passes the root and the observed-field count to ViewDataBinding and keeps the view.
 */
package com.sina.lottery.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIndexBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvIndexContent;

  protected ItemIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvIndexContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIndexContent = tvIndexContent;
  }
}
