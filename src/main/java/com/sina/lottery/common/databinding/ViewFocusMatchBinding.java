/*
 * Declares a binding base that exposes one final RecyclerView, rvFocusMatch, which the subclass
 * sets once so callers can attach an adapter and layout manager.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFocusMatchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFocusMatch;

  protected ViewFocusMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvFocusMatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFocusMatch = rvFocusMatch;
  }
}
