/*
 * Abstract binding base exposing eight views of the layout as public final fields: two
 * SelectRedOrBlueBallView instances, one PopupSelectedUnitsView, one RecyclerView and four
 * TextViews. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding before storing the views. Each argument goes to the field of the same name, so
 * subclasses must pass them in the order a, c, d, g, h, i, j, k.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMatrixSelectNumberBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.lotto.ui.SelectRedOrBlueBallView a;

  @NonNull
  public final com.sina.lottery.gai.lotto.ui.PopupSelectedUnitsView c;

  @NonNull
  public final com.sina.lottery.gai.lotto.ui.SelectRedOrBlueBallView d;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView g;

  @NonNull
  public final android.widget.TextView h;

  @NonNull
  public final android.widget.TextView i;

  @NonNull
  public final android.widget.TextView j;

  @NonNull
  public final android.widget.TextView k;

  protected FragmentMatrixSelectNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.lotto.ui.SelectRedOrBlueBallView a,
      com.sina.lottery.gai.lotto.ui.PopupSelectedUnitsView c,
      com.sina.lottery.gai.lotto.ui.SelectRedOrBlueBallView d,
      androidx.recyclerview.widget.RecyclerView g,
      android.widget.TextView h,
      android.widget.TextView i,
      android.widget.TextView j,
      android.widget.TextView k) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.c = c;
    this.d = d;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
  }
}
