/*
 * Gives direct access to the five views of the team club item: a SimpleDraweeView logo and
 * TextViews for rank, name, points and market value, all held as public final fields.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTeamClubBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivLogo;

  @NonNull
  public final android.widget.TextView tvMarketValue;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPoints;

  @NonNull
  public final android.widget.TextView tvRank;

  /**
   * Views arrive in alphabetical parameter order, ivLogo through tvRank, and are stored only after
   * the superclass constructor has run.
   */
  protected ItemTeamClubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView ivLogo,
      android.widget.TextView tvMarketValue,
      android.widget.TextView tvName,
      android.widget.TextView tvPoints,
      android.widget.TextView tvRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvMarketValue = tvMarketValue;
    this.tvName = tvName;
    this.tvPoints = tvPoints;
    this.tvRank = tvRank;
  }
}
