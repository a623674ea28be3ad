/*
 * Typed handle exposing a back ImageView, a title TextView and an appcompat Toolbar from one
 * layout as public final fields. The views arrive through the constructor in that order, and the
 * remaining arguments go to ViewDataBinding.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeExpertDetailTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected IncludeExpertDetailTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView back,
      android.widget.TextView title,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
    this.toolbar = toolbar;
  }
}
