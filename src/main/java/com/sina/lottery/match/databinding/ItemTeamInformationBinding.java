/*
 * Holds the binding of a team-intelligence row and exposes its arrow image ivIcArrow and text view
 * tvInfoContent as final fields. A subclass finds these views and passes them through this
 * constructor, along with the root and the observed-field count.
 */
package com.sina.lottery.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTeamInformationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcArrow;

  @NonNull
  public final android.widget.TextView tvInfoContent;

  protected ItemTeamInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcArrow,
      android.widget.TextView tvInfoContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcArrow = ivIcArrow;
    this.tvInfoContent = tvInfoContent;
  }
}
