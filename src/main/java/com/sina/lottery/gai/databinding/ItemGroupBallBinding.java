/*
 * Holds final references to an ImageView, a RecyclerView, a TextView and a plain View, set once
 * through the protected constructor.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGroupBallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvChange;

  @NonNull
  public final android.view.View underline;

  /**
   * Parameters are in field-name order. The subclass supplies slots 3, 1, 2, 4 to match it,
   * because its slot numbers follow a different order.
   */
  protected ItemGroupBallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivDelete,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvChange,
      android.view.View underline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.tvChange = tvChange;
    this.underline = underline;
  }
}
