/*
 * Abstract binding base exposing two TextViews, tvPick and tvSupport, from its layout. Its
 * constructor hands the first three arguments to ViewDataBinding and keeps the two views.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLottoTakePicBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPick;

  @NonNull
  public final android.widget.TextView tvSupport;

  protected FragmentLottoTakePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvPick,
      android.widget.TextView tvSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPick = tvPick;
    this.tvSupport = tvSupport;
  }
}
