/*
 * Abstract binding exposing one TextView, tvState, as a public final field that the constructor
 * sets after ViewDataBinding is initialised.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipBenefitOneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvState;

  protected ViewVipBenefitOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvState = tvState;
  }
}
