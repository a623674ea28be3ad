/*
 * Abstract holder for the lotto picture-detect layout, keeping its FrameLayout container and
 * included toolbar binding as public final fields set once by the constructor from a subclass.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLottoPicDetectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding title;

  protected ActivityLottoPicDetectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container,
      com.sina.lottery.common.databinding.BaseToolbarBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
  }
}
