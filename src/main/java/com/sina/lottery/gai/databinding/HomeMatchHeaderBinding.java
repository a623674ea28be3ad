/*
 * Abstract binding for a layout that exposes two TextViews as final public fields. The constructor
 * stores them after ViewDataBinding is set up, and other bindings in this package embed it as
 * their header.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeMatchHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMore;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected HomeMatchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvMore,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }
}
