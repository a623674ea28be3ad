/*
 * Holds the single tvNumber TextView of the red-ball selection item as a public final field,
 * stored by the constructor after the superclass sets up the root.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRedBallSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNumber;

  protected ItemRedBallSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
  }
}
