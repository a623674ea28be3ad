/*
 * Holds typed handles to a pay view, a tab strip, a ViewPager and the included toolbar's binding
 * for one layout. A subclass resolves them and passes them in, and the constructor only stores
 * them for callers to use directly.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLottoVipNumberDistributionBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.lotto.OpenVipPayView payBack;

  @NonNull
  public final com.sina.lottery.common.widget.PagerSlidingTabStrip sTabBet;

  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding title;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpBet;

  /**
   * Parameters follow alphabetical field order, so payBack comes first whatever its place in the
   * layout; the int is the observable field count for ViewDataBinding.
   */
  protected ActivityLottoVipNumberDistributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.vip.ui.view.lotto.OpenVipPayView payBack,
      com.sina.lottery.common.widget.PagerSlidingTabStrip sTabBet,
      com.sina.lottery.common.databinding.BaseToolbarBinding title,
      androidx.viewpager.widget.ViewPager vpBet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payBack = payBack;
    this.sTabBet = sTabBet;
    this.title = title;
    this.vpBet = vpBet;
  }
}
