/*
 * Abstract binding base exposing two RecyclerViews and four TextViews from its layout as public
 * final fields. Its constructor hands the binding component, root and local field count to
 * ViewDataBinding first, then assigns each view from its arguments. Subclasses must pass the views
 * in parameter order: rvLines, rvPrizes, tvAgain, tvLotto, tvOpen, tvResult.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLottoPicResultBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLines;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPrizes;

  @NonNull
  public final android.widget.TextView tvAgain;

  @NonNull
  public final android.widget.TextView tvLotto;

  @NonNull
  public final android.widget.TextView tvOpen;

  @NonNull
  public final android.widget.TextView tvResult;

  protected FragmentLottoPicResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvLines,
      androidx.recyclerview.widget.RecyclerView rvPrizes,
      android.widget.TextView tvAgain,
      android.widget.TextView tvLotto,
      android.widget.TextView tvOpen,
      android.widget.TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLines = rvLines;
    this.rvPrizes = rvPrizes;
    this.tvAgain = tvAgain;
    this.tvLotto = tvLotto;
    this.tvOpen = tvOpen;
    this.tvResult = tvResult;
  }
}
