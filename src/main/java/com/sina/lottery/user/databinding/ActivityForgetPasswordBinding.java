/*
 * Typed, non-null references to the views of the forget-password layout. The title bar and the
 * phone-check block are nested bindings of their included layouts.
 * ActivityForgetPasswordBindingImpl fills every field once, through the constructor.
 */
package com.sina.lottery.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button confirmResetPassword;

  @NonNull
  public final android.widget.EditText etResetPassword;

  @NonNull
  public final com.sina.lottery.common.ui.IndicatorTwoStepView indicatorView;

  @NonNull
  public final android.widget.ImageView resetPasswordDeleteBack;

  @NonNull
  public final android.widget.TextView resetPasswordHasQuestion;

  @NonNull
  public final android.widget.LinearLayout resetPasswordRoot;

  @NonNull
  public final android.widget.ImageView resetPasswordVisible;

  @NonNull
  public final com.sina.lottery.user.databinding.UserTitleBarBinding titleBar;

  @NonNull
  public final com.sina.lottery.user.databinding.IncludeVerifyPhoneBinding verifyLayout;

  /**
   * The argument order must match the order in which ActivityForgetPasswordBindingImpl passes
   * them, since the parameters are matched by position.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button confirmResetPassword,
      android.widget.EditText etResetPassword,
      com.sina.lottery.common.ui.IndicatorTwoStepView indicatorView,
      android.widget.ImageView resetPasswordDeleteBack,
      android.widget.TextView resetPasswordHasQuestion,
      android.widget.LinearLayout resetPasswordRoot,
      android.widget.ImageView resetPasswordVisible,
      com.sina.lottery.user.databinding.UserTitleBarBinding titleBar,
      com.sina.lottery.user.databinding.IncludeVerifyPhoneBinding verifyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmResetPassword = confirmResetPassword;
    this.etResetPassword = etResetPassword;
    this.indicatorView = indicatorView;
    this.resetPasswordDeleteBack = resetPasswordDeleteBack;
    this.resetPasswordHasQuestion = resetPasswordHasQuestion;
    this.resetPasswordRoot = resetPasswordRoot;
    this.resetPasswordVisible = resetPasswordVisible;
    this.titleBar = titleBar;
    this.verifyLayout = verifyLayout;
  }
}
