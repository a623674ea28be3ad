/*
 * Holds final references to four TextViews, assigned once by the protected constructor.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHistoryOpenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBase;

  @NonNull
  public final android.widget.TextView tvDownPrice;

  @NonNull
  public final android.widget.TextView tvIssue;

  @NonNull
  public final android.widget.TextView tvNumber;

  /**
   * All four parameters share the TextView type, so only this order, alphabetical by field name,
   * keeps the subclass from wiring a view to the wrong field. The subclass passes slots 3, 4, 1,
   * 2.
   */
  protected ItemHistoryOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBase,
      android.widget.TextView tvDownPrice,
      android.widget.TextView tvIssue,
      android.widget.TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBase = tvBase;
    this.tvDownPrice = tvDownPrice;
    this.tvIssue = tvIssue;
    this.tvNumber = tvNumber;
  }
}
