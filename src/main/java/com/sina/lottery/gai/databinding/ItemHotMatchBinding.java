/*
 * Holds final references to two SimpleDraweeViews and five TextViews, assigned once by the
 * protected constructor from views its subclass has found by id.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHotMatchBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivLogo1;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivLogo2;

  @NonNull
  public final android.widget.TextView tvLeague;

  @NonNull
  public final android.widget.TextView tvMatchTime;

  @NonNull
  public final android.widget.TextView tvScore;

  @NonNull
  public final android.widget.TextView tvTeam1;

  @NonNull
  public final android.widget.TextView tvTeam2;

  /**
   * Parameters follow field-name order, ivLogo1 through tvTeam2, and the subclass supplies slots
   * 2, 6, 1, 7, 4, 3, 5 to fit. Five parameters are TextViews, so a swapped slot among them would
   * compile and wire the wrong view.
   */
  protected ItemHotMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView ivLogo1,
      com.facebook.drawee.view.SimpleDraweeView ivLogo2,
      android.widget.TextView tvLeague,
      android.widget.TextView tvMatchTime,
      android.widget.TextView tvScore,
      android.widget.TextView tvTeam1,
      android.widget.TextView tvTeam2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo1 = ivLogo1;
    this.ivLogo2 = ivLogo2;
    this.tvLeague = tvLeague;
    this.tvMatchTime = tvMatchTime;
    this.tvScore = tvScore;
    this.tvTeam1 = tvTeam1;
    this.tvTeam2 = tvTeam2;
  }
}
