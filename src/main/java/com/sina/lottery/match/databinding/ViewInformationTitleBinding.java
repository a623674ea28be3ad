/*
 * Holds the binding of an intelligence title row. ivIndicator is typed as a plain View and tvTitle
 * as a TextView; a subclass hands both in through the constructor with the root and the
 * observed-field count.
 */
package com.sina.lottery.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewInformationTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View ivIndicator;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ViewInformationTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View ivIndicator,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIndicator = ivIndicator;
    this.tvTitle = tvTitle;
  }
}
