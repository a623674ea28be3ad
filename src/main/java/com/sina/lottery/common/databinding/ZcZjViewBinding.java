/*
 * Holds the six text views of a prize-count view as final fields: a label and a count each for
 * first prize, second prize and RenJiu. ZcZjViewBindingImpl finds the views and passes them in
 * through the constructor.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ZcZjViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFirstPrizeCount;

  @NonNull
  public final android.widget.TextView tvFirstPrizeLabel;

  @NonNull
  public final android.widget.TextView tvRenJiuCount;

  @NonNull
  public final android.widget.TextView tvRenJiuLabel;

  @NonNull
  public final android.widget.TextView tvSecondPrizeCount;

  @NonNull
  public final android.widget.TextView tvSecondPrizeLabel;

  /**
   * Stores views already found in the layout and passes _localFieldCount on to ViewDataBinding;
   * ZcZjViewBindingImpl passes 0 because it observes no fields.
   */
  protected ZcZjViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvFirstPrizeCount,
      android.widget.TextView tvFirstPrizeLabel,
      android.widget.TextView tvRenJiuCount,
      android.widget.TextView tvRenJiuLabel,
      android.widget.TextView tvSecondPrizeCount,
      android.widget.TextView tvSecondPrizeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFirstPrizeCount = tvFirstPrizeCount;
    this.tvFirstPrizeLabel = tvFirstPrizeLabel;
    this.tvRenJiuCount = tvRenJiuCount;
    this.tvRenJiuLabel = tvRenJiuLabel;
    this.tvSecondPrizeCount = tvSecondPrizeCount;
    this.tvSecondPrizeLabel = tvSecondPrizeLabel;
  }
}
