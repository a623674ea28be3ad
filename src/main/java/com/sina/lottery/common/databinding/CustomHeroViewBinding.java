/*
 * Holds the hero view layout's logo image and the tvHeroName and tvHeroTags text views as final
 * fields, set once by the constructor.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CustomHeroViewBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivHeroLogo;

  @NonNull
  public final android.widget.TextView tvHeroName;

  @NonNull
  public final android.widget.TextView tvHeroTags;

  /**
   * The logo is a SimpleDraweeView and the other two are TextViews; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected CustomHeroViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView ivHeroLogo,
      android.widget.TextView tvHeroName,
      android.widget.TextView tvHeroTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeroLogo = ivHeroLogo;
    this.tvHeroName = tvHeroName;
    this.tvHeroTags = tvHeroTags;
  }
}
