/*
 * Holds typed handles to a price button, a pay type view, a RecyclerView and the binding of an
 * included toolbar without background. A subclass resolves these from the inflated tree, and the
 * constructor only stores them.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOpenLottoVipBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.OpenVipPriceButton bottomPayView;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.VipPayTypeView payTypeView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarNoBgBinding titleBar;

  /**
   * The order is alphabetical by field name, so bottomPayView is first; the int tells
   * ViewDataBinding how many observable fields to watch.
   */
  protected ActivityOpenLottoVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.vip.ui.view.OpenVipPriceButton bottomPayView,
      com.sina.lottery.gai.vip.ui.view.VipPayTypeView payTypeView,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.sina.lottery.common.databinding.BaseToolbarNoBgBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPayView = bottomPayView;
    this.payTypeView = payTypeView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
