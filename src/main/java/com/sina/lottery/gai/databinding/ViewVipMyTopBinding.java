/*
 * Abstract binding exposing three TextViews and a UserIconWithVipView as public final fields,
 * assigned once in the constructor after ViewDataBinding is set up.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipMyTopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvExpireTime;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvRenew;

  /**
   * The type is the app's own view class from the vip.ui.view package, so the layout must declare
   * that class for this field's cast to succeed.
   */
  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.UserIconWithVipView userIconView;

  protected ViewVipMyTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvExpireTime,
      android.widget.TextView tvNickName,
      android.widget.TextView tvRenew,
      com.sina.lottery.gai.vip.ui.view.UserIconWithVipView userIconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExpireTime = tvExpireTime;
    this.tvNickName = tvNickName;
    this.tvRenew = tvRenew;
    this.userIconView = userIconView;
  }
}
