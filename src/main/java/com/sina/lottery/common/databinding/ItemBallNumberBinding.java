/*
 * Typed handle exposing a single TextView from its layout as a public final field, set once by the
 * constructor along with the ViewDataBinding state.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBallNumberBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBall;

  protected ItemBallNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBall = tvBall;
  }
}
