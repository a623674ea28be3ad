/*
 * Exposes the expert view layout's logo image and its tvExpertName, tvExpertTag and tvExpertZhanJi
 * text views as final fields, filled once from views a subclass has found.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CustomExpertViewBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivExpertLogo;

  @NonNull
  public final android.widget.TextView tvExpertName;

  @NonNull
  public final android.widget.TextView tvExpertTag;

  @NonNull
  public final android.widget.TextView tvExpertZhanJi;

  /**
   * The logo is a SimpleDraweeView and the other three are TextViews; _localFieldCount passes to
   * ViewDataBinding unchanged.
   */
  protected CustomExpertViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView ivExpertLogo,
      android.widget.TextView tvExpertName,
      android.widget.TextView tvExpertTag,
      android.widget.TextView tvExpertZhanJi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpertLogo = ivExpertLogo;
    this.tvExpertName = tvExpertName;
    this.tvExpertTag = tvExpertTag;
    this.tvExpertZhanJi = tvExpertZhanJi;
  }
}
