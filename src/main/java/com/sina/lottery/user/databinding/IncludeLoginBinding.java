/*
 * Holds the seven views of the sign-in form as public fields set once by the constructor: the code
 * input view, the agreement row (icon, tip, user-agreement and privacy texts) and the login
 * button. The implementing binding passes them in from the views it finds in the layout, and
 * callers read them to set listeners and text.
 */
package com.sina.lottery.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnLogin;

  @NonNull
  public final android.widget.ImageView ivAgreement;

  @NonNull
  public final android.widget.LinearLayout layoutAgreement;

  /**
   * The input is typed as the project's VerifyCodeView, so a layout holding another view under
   * this id fails the cast in the implementing binding.
   */
  @NonNull
  public final com.sina.lottery.user.view.VerifyCodeView loginInputView;

  @NonNull
  public final android.widget.TextView tvAgreementTip;

  @NonNull
  public final android.widget.TextView tvPrivacy;

  @NonNull
  public final android.widget.TextView tvUserAgreement;

  protected IncludeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnLogin,
      android.widget.ImageView ivAgreement,
      android.widget.LinearLayout layoutAgreement,
      com.sina.lottery.user.view.VerifyCodeView loginInputView,
      android.widget.TextView tvAgreementTip,
      android.widget.TextView tvPrivacy,
      android.widget.TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.ivAgreement = ivAgreement;
    this.layoutAgreement = layoutAgreement;
    this.loginInputView = loginInputView;
    this.tvAgreementTip = tvAgreementTip;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgreement = tvUserAgreement;
  }
}
