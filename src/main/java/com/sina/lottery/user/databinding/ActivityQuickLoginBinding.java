/*
 * Typed, non-null references to the quick sign-in layout's views. The shared sign-in block is a
 * nested binding of its included layout. A subclass fills the fields through the protected
 * constructor.
 */
package com.sina.lottery.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityQuickLoginBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.user.databinding.IncludeLoginBinding includeLogin;

  @NonNull
  public final android.widget.ImageView ivThirdLoginWechat;

  @NonNull
  public final android.widget.ImageView ivThirdLoginWeibo;

  @NonNull
  public final android.widget.TextView textJustLook;

  @NonNull
  public final android.widget.LinearLayout userLoginNoticeLayout;

  @NonNull
  public final android.widget.TextView userLoginNoticeTip;

  @NonNull
  public final android.widget.TextView userPhonePwdLogin;

  /**
   * Arguments are matched to fields by position, so a subclass must pass them in this order.
   */
  protected ActivityQuickLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.user.databinding.IncludeLoginBinding includeLogin,
      android.widget.ImageView ivThirdLoginWechat,
      android.widget.ImageView ivThirdLoginWeibo,
      android.widget.TextView textJustLook,
      android.widget.LinearLayout userLoginNoticeLayout,
      android.widget.TextView userLoginNoticeTip,
      android.widget.TextView userPhonePwdLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLogin = includeLogin;
    this.ivThirdLoginWechat = ivThirdLoginWechat;
    this.ivThirdLoginWeibo = ivThirdLoginWeibo;
    this.textJustLook = textJustLook;
    this.userLoginNoticeLayout = userLoginNoticeLayout;
    this.userLoginNoticeTip = userLoginNoticeTip;
    this.userPhonePwdLogin = userPhonePwdLogin;
  }
}
