/*
 * Holds final references to a RecyclerView and to the binding of an included toolbar layout,
 * stored once by the constructor.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipQuesitonAndAnswerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding title;

  /**
   * recyclerView precedes title in the argument list, matching field-name order.
   */
  protected ActivityVipQuesitonAndAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.sina.lottery.common.databinding.BaseToolbarBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
  }
}
