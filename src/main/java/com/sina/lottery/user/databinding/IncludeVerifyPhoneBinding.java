package com.sina.lottery.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeVerifyPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button nextButton;

  @NonNull
  public final android.widget.LinearLayout verifyContainer;

  protected IncludeVerifyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button nextButton,
      android.widget.LinearLayout verifyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.verifyContainer = verifyContainer;
  }
}
