/*
 * Declares a binding base that holds a final ImageView, ivFollow, and a final TextView, tvFollow.
 * The subclass sets both once, and callers use them to show the follow state.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFollowMatchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivFollow;

  @NonNull
  public final android.widget.TextView tvFollow;

  protected ViewFollowMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivFollow,
      android.widget.TextView tvFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFollow = ivFollow;
    this.tvFollow = tvFollow;
  }
}
