/*
 * Declares a binding base that holds two final TextView references, tvFollowExpert and
 * tvNotifyExpert. The subclass sets them once, and callers use them directly for text and click
 * handling.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFollowAndNotifyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFollowExpert;

  @NonNull
  public final android.widget.TextView tvNotifyExpert;

  protected ViewFollowAndNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvFollowExpert,
      android.widget.TextView tvNotifyExpert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFollowExpert = tvFollowExpert;
    this.tvNotifyExpert = tvNotifyExpert;
  }
}
