/*
 * Typed handle exposing a TextView and a LinearLayout from one layout as public final fields; the
 * subclass supplies both views already cast, and the rest goes to ViewDataBinding.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyText;

  @NonNull
  public final android.widget.LinearLayout emptyViewContainer;

  protected EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emptyText,
      android.widget.LinearLayout emptyViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.emptyViewContainer = emptyViewContainer;
  }
}
