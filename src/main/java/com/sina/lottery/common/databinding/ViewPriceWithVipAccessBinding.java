/*
 * Abstract binding that exposes the layout's VipPriceView as priceView and its LottoVipAccessView
 * as vipAccess, both final and assigned once in the constructor; the subclass supplies the views
 * it finds in the inflated tree.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPriceWithVipAccessBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.lotto.VipPriceView priceView;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.lotto.LottoVipAccessView vipAccess;

  protected ViewPriceWithVipAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.vip.ui.view.lotto.VipPriceView priceView,
      com.sina.lottery.gai.vip.ui.view.lotto.LottoVipAccessView vipAccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceView = priceView;
    this.vipAccess = vipAccess;
  }
}
