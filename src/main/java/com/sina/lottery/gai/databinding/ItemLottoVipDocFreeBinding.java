/*
 * Gives typed access to the views of a free VIP document item: a LinearLayout container, a
 * LottoVipDocView and a LottoVipIconNameView, all supplied by the subclass constructor. The class
 * carries no data variable, so the custom views are configured through these fields by their
 * caller.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLottoVipDocFreeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout docLayout;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.lotto.LottoVipDocView docView;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.lotto.LottoVipIconNameView iconName;

  protected ItemLottoVipDocFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout docLayout,
      com.sina.lottery.gai.vip.ui.view.lotto.LottoVipDocView docView,
      com.sina.lottery.gai.vip.ui.view.lotto.LottoVipIconNameView iconName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docLayout = docLayout;
    this.docView = docView;
    this.iconName = iconName;
  }
}
