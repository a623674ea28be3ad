/*
 * Holds one TextView, field a, as a public final field that the constructor assigns after the
 * superclass records the binding component and root.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRedBlueBallIsWinBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView a;

  protected ItemRedBlueBallIsWinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView a) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
  }
}
