/*
 * Keeps typed handles to eight views of one layout: the included toolbar's binding, a top view, a
 * pay view and five text views. A subclass resolves them from the inflated tree and passes them
 * in, and the constructor only stores them so callers can reach each view without findViewById.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLottoVipGuideBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.lotto.OpenVipPayView payView;

  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding title;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.lotto.LottoVipCenterTopView topView;

  @NonNull
  public final android.widget.TextView tvCoupons;

  @NonNull
  public final android.widget.TextView tvFreeDocs;

  @NonNull
  public final android.widget.TextView tvKefu;

  @NonNull
  public final android.widget.TextView tvNumber;

  @NonNull
  public final android.widget.TextView tvQa;

  /**
   * Parameters follow alphabetical field order, not layout order, so a subclass must pass each
   * view in exactly this position; the int goes to ViewDataBinding as the count of observable
   * fields.
   */
  protected ActivityLottoVipGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.vip.ui.view.lotto.OpenVipPayView payView,
      com.sina.lottery.common.databinding.BaseToolbarBinding title,
      com.sina.lottery.gai.vip.ui.view.lotto.LottoVipCenterTopView topView,
      android.widget.TextView tvCoupons,
      android.widget.TextView tvFreeDocs,
      android.widget.TextView tvKefu,
      android.widget.TextView tvNumber,
      android.widget.TextView tvQa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payView = payView;
    this.title = title;
    this.topView = topView;
    this.tvCoupons = tvCoupons;
    this.tvFreeDocs = tvFreeDocs;
    this.tvKefu = tvKefu;
    this.tvNumber = tvNumber;
    this.tvQa = tvQa;
  }
}
