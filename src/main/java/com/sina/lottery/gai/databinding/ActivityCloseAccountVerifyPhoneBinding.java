/*
 * Abstract holder for the verify-phone layout's views: a subclass resolves the confirm button,
 * included toolbar binding, phone text and code-entry view from the inflated layout and passes
 * them to the constructor, which stores them in public final fields for screen code to use
 * directly.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCloseAccountVerifyPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final com.sina.lottery.common.databinding.TopViewWithToolbarBinding titleContainer;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final com.sina.lottery.user.view.VerifyCodeView verifyCodeView;

  protected ActivityCloseAccountVerifyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnConfirm,
      com.sina.lottery.common.databinding.TopViewWithToolbarBinding titleContainer,
      android.widget.TextView tvPhone,
      com.sina.lottery.user.view.VerifyCodeView verifyCodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.titleContainer = titleContainer;
    this.tvPhone = tvPhone;
    this.verifyCodeView = verifyCodeView;
  }
}
