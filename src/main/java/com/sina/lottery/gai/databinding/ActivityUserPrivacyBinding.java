/*
 * Exposes final references to seven TextViews and to the binding of an included title bar layout.
 * The constructor only stores them after passing the shared arguments to ViewDataBinding.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView alipay;

  @NonNull
  public final android.widget.TextView bugly;

  @NonNull
  public final android.widget.TextView hotFix;

  @NonNull
  public final android.widget.TextView push;

  @NonNull
  public final android.widget.TextView talkingdata;

  @NonNull
  public final com.sina.lottery.common.databinding.IncludeExpertDetailTitlebarBinding titleContainer;

  @NonNull
  public final android.widget.TextView weibo;

  @NonNull
  public final android.widget.TextView weixin;

  /**
   * Parameters are in alphabetical field order (alipay, bugly, hotFix, push, talkingdata,
   * titleContainer, weibo, weixin). This differs from the slot order the implementation class
   * uses, so callers must match arguments by name rather than by layout position.
   */
  protected ActivityUserPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView alipay,
      android.widget.TextView bugly,
      android.widget.TextView hotFix,
      android.widget.TextView push,
      android.widget.TextView talkingdata,
      com.sina.lottery.common.databinding.IncludeExpertDetailTitlebarBinding titleContainer,
      android.widget.TextView weibo,
      android.widget.TextView weixin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipay = alipay;
    this.bugly = bugly;
    this.hotFix = hotFix;
    this.push = push;
    this.talkingdata = talkingdata;
    this.titleContainer = titleContainer;
    this.weibo = weibo;
    this.weixin = weixin;
  }
}
