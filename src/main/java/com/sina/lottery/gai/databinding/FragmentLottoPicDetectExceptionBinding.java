/*
 * Abstract binding base exposing three TextViews of its layout: tvTitle, tvMessage and tvRetry.
 * The constructor forwards the binding component, root and local field count to ViewDataBinding,
 * then stores each view. The subclass decides which mapped slot fills which field.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLottoPicDetectExceptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvRetry;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected FragmentLottoPicDetectExceptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvMessage,
      android.widget.TextView tvRetry,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }
}
