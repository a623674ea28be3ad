package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVipMatchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView scoreTv;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView teamLogo1;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView teamLogo2;

  protected ItemVipMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView scoreTv,
      com.facebook.drawee.view.SimpleDraweeView teamLogo1,
      com.facebook.drawee.view.SimpleDraweeView teamLogo2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreTv = scoreTv;
    this.teamLogo1 = teamLogo1;
    this.teamLogo2 = teamLogo2;
  }
}
