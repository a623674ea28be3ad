/*
 * Abstract binding base exposing four views of the layout as fields a, b, c and d: two
 * SelectRedOrBlueBallView instances, a PopupSelectedUnitsView and a LottoSelectTipView. Its
 * constructor forwards the first three arguments to ViewDataBinding and stores each view in the
 * field named like its parameter.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNormalSelectNumberBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.lotto.ui.SelectRedOrBlueBallView a;

  @NonNull
  public final com.sina.lottery.gai.lotto.ui.PopupSelectedUnitsView b;

  @NonNull
  public final com.sina.lottery.gai.lotto.ui.SelectRedOrBlueBallView c;

  @NonNull
  public final com.sina.lottery.gai.lotto.ui.LottoSelectTipView d;

  protected FragmentNormalSelectNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.lotto.ui.SelectRedOrBlueBallView a,
      com.sina.lottery.gai.lotto.ui.PopupSelectedUnitsView b,
      com.sina.lottery.gai.lotto.ui.SelectRedOrBlueBallView c,
      com.sina.lottery.gai.lotto.ui.LottoSelectTipView d) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
