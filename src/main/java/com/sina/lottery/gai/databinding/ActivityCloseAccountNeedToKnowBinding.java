/*
 * Holds the views of one layout as final fields marked non-null, set once by the protected
 * constructor. The class is abstract, so instances come from a subclass.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCloseAccountNeedToKnowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView agreeView;

  @NonNull
  public final android.widget.Button btnNext;

  /**
   * A binding of an included layout rather than a plain view, so its own views are reached through
   * it.
   */
  @NonNull
  public final com.sina.lottery.common.databinding.TopViewWithToolbarBinding titleContainer;

  @NonNull
  public final android.widget.TextView tvTips;

  protected ActivityCloseAccountNeedToKnowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView agreeView,
      android.widget.Button btnNext,
      com.sina.lottery.common.databinding.TopViewWithToolbarBinding titleContainer,
      android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeView = agreeView;
    this.btnNext = btnNext;
    this.titleContainer = titleContainer;
    this.tvTips = tvTips;
  }
}
