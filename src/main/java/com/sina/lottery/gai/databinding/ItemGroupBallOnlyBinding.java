/*
 * Holds final references to a RecyclerView and a plain View, assigned once by the protected
 * constructor from views the subclass finds by id.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGroupBallOnlyBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.view.View underline;

  /**
   * The subclass passes slot 1 and then slot 2, matching this order.
   */
  protected ItemGroupBallOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.view.View underline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.underline = underline;
  }
}
