package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLottoVipDocFreeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout docLayout;

  protected ItemLottoVipDocFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout docLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docLayout = docLayout;
  }
}
