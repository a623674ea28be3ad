package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipGuideBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.databinding.ViewVipTopFourBinding layout;

  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding lltBack;

  @NonNull
  public final com.sina.lottery.gai.databinding.ViewSportsVipTopNotLoginBinding notLoginLlt;

  protected ActivityVipGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.databinding.ViewVipTopFourBinding layout,
      com.sina.lottery.common.databinding.BaseToolbarBinding lltBack,
      com.sina.lottery.gai.databinding.ViewSportsVipTopNotLoginBinding notLoginLlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.lltBack = lltBack;
    this.notLoginLlt = notLoginLlt;
  }
}
