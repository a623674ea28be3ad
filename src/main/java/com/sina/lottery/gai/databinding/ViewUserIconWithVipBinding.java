/*
 * Abstract binding that holds a Fresco SimpleDraweeView and two ImageViews from its layout as
 * public final fields, assigned once in the constructor.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewUserIconWithVipBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivVipBadge;

  @NonNull
  public final android.widget.ImageView ivVipIcon;

  /**
   * The superclass is set up first with the component, root and observed-field count; the three
   * views are then stored as passed.
   */
  protected ViewUserIconWithVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView ivAvatar,
      android.widget.ImageView ivVipBadge,
      android.widget.ImageView ivVipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivVipBadge = ivVipBadge;
    this.ivVipIcon = ivVipIcon;
  }
}
