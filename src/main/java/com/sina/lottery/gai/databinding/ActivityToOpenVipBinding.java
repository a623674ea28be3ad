/*
 * Holds public handles to five parts of one layout: the binding of an included toolbar layout, two
 * custom VIP views, a RecyclerView and a TextView. The handles are final and set once in the
 * constructor, after the remaining arguments reach ViewDataBinding.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityToOpenVipBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.databinding.CommonToolbarBinding includeToolbar;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.OpenVipView openVipView;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.VipPayTypeView payTypeView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvReturnTitle;

  /**
   * Parameters follow field-name order, not layout order, so a subclass must pass each view in the
   * matching position; the local field count goes straight to ViewDataBinding.
   */
  protected ActivityToOpenVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.databinding.CommonToolbarBinding includeToolbar,
      com.sina.lottery.gai.vip.ui.view.OpenVipView openVipView,
      com.sina.lottery.gai.vip.ui.view.VipPayTypeView payTypeView,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvReturnTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.openVipView = openVipView;
    this.payTypeView = payTypeView;
    this.recyclerView = recyclerView;
    this.tvReturnTitle = tvReturnTitle;
  }
}
