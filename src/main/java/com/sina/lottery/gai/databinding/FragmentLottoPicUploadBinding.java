/*
 * Abstract binding base exposing a SimpleDraweeView and a DotLoadingView from its layout. The
 * constructor passes its first three arguments to ViewDataBinding and stores the two views in
 * ivPic and loading.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLottoPicUploadBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivPic;

  @NonNull
  public final com.sina.lottery.base.view.DotLoadingView loading;

  protected FragmentLottoPicUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView ivPic,
      com.sina.lottery.base.view.DotLoadingView loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.loading = loading;
  }
}
