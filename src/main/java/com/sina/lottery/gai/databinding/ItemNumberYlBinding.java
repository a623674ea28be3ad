/*
 * Keeps typed references to four text views of a number row: tvNumber and the now, average and max
 * lost values. The subclass passes them in at construction, and since no variable is declared,
 * callers fill the texts themselves.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNumberYlBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAverageLost;

  @NonNull
  public final android.widget.TextView tvMaxLost;

  @NonNull
  public final android.widget.TextView tvNowLost;

  @NonNull
  public final android.widget.TextView tvNumber;

  protected ItemNumberYlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAverageLost,
      android.widget.TextView tvMaxLost,
      android.widget.TextView tvNowLost,
      android.widget.TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAverageLost = tvAverageLost;
    this.tvMaxLost = tvMaxLost;
    this.tvNowLost = tvNowLost;
    this.tvNumber = tvNumber;
  }
}
