/*
 * Holds the three views of the phone-verification block as public fields set once by the
 * constructor: the container, the code input view and the next button.
 */
package com.sina.lottery.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeVerifyPhoneBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.user.view.VerifyCodeView codeView;

  @NonNull
  public final android.widget.Button nextButton;

  @NonNull
  public final android.widget.LinearLayout verifyContainer;

  protected IncludeVerifyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.user.view.VerifyCodeView codeView,
      android.widget.Button nextButton,
      android.widget.LinearLayout verifyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeView = codeView;
    this.nextButton = nextButton;
    this.verifyContainer = verifyContainer;
  }
}
