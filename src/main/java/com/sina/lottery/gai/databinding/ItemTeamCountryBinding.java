/*
 * Exposes the six views of the team country item as public final fields: an arrow ImageView, a
 * SimpleDraweeView logo, and TextViews for name, points, position change and rank.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTeamCountryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivLogo;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPoints;

  @NonNull
  public final android.widget.TextView tvPositionChanged;

  @NonNull
  public final android.widget.TextView tvRank;

  /**
   * Parameters run in alphabetical order from ivArrow to tvRank, and each is assigned after the
   * superclass constructor records the root and local field count.
   */
  protected ItemTeamCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivArrow,
      com.facebook.drawee.view.SimpleDraweeView ivLogo,
      android.widget.TextView tvName,
      android.widget.TextView tvPoints,
      android.widget.TextView tvPositionChanged,
      android.widget.TextView tvRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.tvPoints = tvPoints;
    this.tvPositionChanged = tvPositionChanged;
    this.tvRank = tvRank;
  }
}
