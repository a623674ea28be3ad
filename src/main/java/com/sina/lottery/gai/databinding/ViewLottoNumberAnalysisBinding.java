/*
 * Abstract binding exposing six child views as final public fields: TextViews a and g,
 * LinearLayouts b and c, a DotLoadingView d and a RecyclerView f. The subclass supplies them in
 * that parameter order, which differs from the slot order used to look them up in the Impl.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLottoNumberAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.widget.LinearLayout b;

  @NonNull
  public final android.widget.LinearLayout c;

  @NonNull
  public final com.sina.lottery.base.view.DotLoadingView d;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView f;

  @NonNull
  public final android.widget.TextView g;

  protected ViewLottoNumberAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView a,
      android.widget.LinearLayout b,
      android.widget.LinearLayout c,
      com.sina.lottery.base.view.DotLoadingView d,
      androidx.recyclerview.widget.RecyclerView f,
      android.widget.TextView g) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.f = f;
    this.g = g;
  }
}
