/*
 * References the six text views of a matrix info item: a matrix number, before and after money
 * amounts each with a unit view, and a percent view. They are passed in by the subclass in
 * alphabetical order of field name and stored unchanged; with no data variable, the texts are set
 * by the code that owns the binding.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMatrixInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMatrixNumber;

  @NonNull
  public final android.widget.TextView tvMoneyAfter;

  @NonNull
  public final android.widget.TextView tvMoneyBefore;

  @NonNull
  public final android.widget.TextView tvPercentInfo;

  @NonNull
  public final android.widget.TextView tvUnitAfter;

  @NonNull
  public final android.widget.TextView tvUnitBefore;

  protected ItemMatrixInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvMatrixNumber,
      android.widget.TextView tvMoneyAfter,
      android.widget.TextView tvMoneyBefore,
      android.widget.TextView tvPercentInfo,
      android.widget.TextView tvUnitAfter,
      android.widget.TextView tvUnitBefore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMatrixNumber = tvMatrixNumber;
    this.tvMoneyAfter = tvMoneyAfter;
    this.tvMoneyBefore = tvMoneyBefore;
    this.tvPercentInfo = tvPercentInfo;
    this.tvUnitAfter = tvUnitAfter;
    this.tvUnitBefore = tvUnitBefore;
  }
}
