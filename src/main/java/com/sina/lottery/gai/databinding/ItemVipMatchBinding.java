/*
 * Declares the VIP match item's binding: a score TextView, two team logos, match time and team
 * name views, plus a nullable ExpertArrowMatchBean that subclasses store via setMatch and getMatch
 * reads back.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVipMatchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView scoreTv;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView teamLogo1;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView teamLogo2;

  @NonNull
  public final android.widget.TextView tvMatchTime;

  @NonNull
  public final android.widget.TextView tvTeam1;

  @NonNull
  public final android.widget.TextView tvTeam2;

  /**
   * Set through setMatch; null until a match is given, or after null is passed.
   */
  @Nullable
  protected com.sina.lottery.gai.vip.entity.ExpertArrowMatchBean mMatch;

  /**
   * Views are taken in alphabetical parameter order, scoreTv to tvTeam2, and stored after the
   * superclass records the root.
   */
  protected ItemVipMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView scoreTv,
      com.facebook.drawee.view.SimpleDraweeView teamLogo1,
      com.facebook.drawee.view.SimpleDraweeView teamLogo2,
      android.widget.TextView tvMatchTime,
      android.widget.TextView tvTeam1,
      android.widget.TextView tvTeam2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreTv = scoreTv;
    this.teamLogo1 = teamLogo1;
    this.teamLogo2 = teamLogo2;
    this.tvMatchTime = tvMatchTime;
    this.tvTeam1 = tvTeam1;
    this.tvTeam2 = tvTeam2;
  }

  public abstract void setMatch(@Nullable com.sina.lottery.gai.vip.entity.ExpertArrowMatchBean match);

  @Nullable
  public com.sina.lottery.gai.vip.entity.ExpertArrowMatchBean getMatch() {
    // Returns the stored match reference, or null.
    return mMatch;
  }
}
