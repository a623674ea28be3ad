/*
 * Typed handle exposing a LinearLayout and a com.sina.lottery.common.ui.NumberDocItemView from one
 * layout as public final fields. The subclass passes both in already cast, and the constructor
 * forwards the remaining arguments to ViewDataBinding.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNumberDocListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout docItemContainer;

  @NonNull
  public final com.sina.lottery.common.ui.NumberDocItemView docListItem;

  protected ItemNumberDocListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout docItemContainer,
      com.sina.lottery.common.ui.NumberDocItemView docListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docItemContainer = docItemContainer;
    this.docListItem = docListItem;
  }
}
