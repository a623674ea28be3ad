/*
 * Abstract binding exposing two LinearLayouts and three TextViews of its layout as public final
 * fields.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewUnlockBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clContainer;

  @NonNull
  public final android.widget.LinearLayout llUnlock;

  @NonNull
  public final android.widget.TextView tvBottomTip;

  @NonNull
  public final android.widget.TextView tvTopTip;

  @NonNull
  public final android.widget.TextView tvUnlock;

  /**
   * ViewDataBinding is set up first with the component, root and field count; only then is each
   * view stored exactly as passed.
   */
  protected ViewUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout clContainer,
      android.widget.LinearLayout llUnlock,
      android.widget.TextView tvBottomTip,
      android.widget.TextView tvTopTip,
      android.widget.TextView tvUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.llUnlock = llUnlock;
    this.tvBottomTip = tvBottomTip;
    this.tvTopTip = tvTopTip;
    this.tvUnlock = tvUnlock;
  }
}
