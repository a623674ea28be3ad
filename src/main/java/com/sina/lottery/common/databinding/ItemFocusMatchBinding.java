/*
 * Typed handle exposing three TextViews from one layout as public final fields. The constructor
 * takes them in the order league, teams, time and forwards the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFocusMatchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFocusLeague;

  @NonNull
  public final android.widget.TextView tvFocusTeams;

  @NonNull
  public final android.widget.TextView tvFocusTime;

  protected ItemFocusMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvFocusLeague,
      android.widget.TextView tvFocusTeams,
      android.widget.TextView tvFocusTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFocusLeague = tvFocusLeague;
    this.tvFocusTeams = tvFocusTeams;
    this.tvFocusTime = tvFocusTime;
  }
}
