/*
 * Holds typed handles to the included toolbar's binding and three text views of one layout. A
 * subclass finds them and passes them to the constructor, which only stores them.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLottoVipKefuBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding title;

  @NonNull
  public final android.widget.TextView tvAccount;

  @NonNull
  public final android.widget.TextView tvCopy;

  @NonNull
  public final android.widget.TextView tvHours;

  /**
   * The order is alphabetical by field name; the int is handed to ViewDataBinding as the count of
   * observable fields.
   */
  protected ActivityLottoVipKefuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.common.databinding.BaseToolbarBinding title,
      android.widget.TextView tvAccount,
      android.widget.TextView tvCopy,
      android.widget.TextView tvHours) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvCopy = tvCopy;
    this.tvHours = tvHours;
  }
}
