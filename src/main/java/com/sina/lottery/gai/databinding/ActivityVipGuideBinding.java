/*
 * Exposes final handles for one layout: three bindings of included layouts, one OpenVipView and
 * three benefit views. The constructor stores them after ViewDataBinding receives the component,
 * the root and the local field count.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipGuideBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout, not a plain view, so its own views are reached
   * through its fields.
   */
  @NonNull
  public final com.sina.lottery.gai.databinding.ViewVipTopFourBinding layout;

  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding lltBack;

  @NonNull
  public final com.sina.lottery.gai.databinding.ViewSportsVipTopNotLoginBinding notLoginLlt;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.OpenVipView openVip;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.VipBenefitOneView vipViewBenefit1;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.VipBenefitTwoView vipViewBenefit2;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.VipBenefitThreeView vipViewBenefit3;

  /**
   * Arguments arrive in field-name order (layout, lltBack, notLoginLlt, openVip, then the three
   * benefit views), and the subclass must follow that order when casting.
   */
  protected ActivityVipGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.databinding.ViewVipTopFourBinding layout,
      com.sina.lottery.common.databinding.BaseToolbarBinding lltBack,
      com.sina.lottery.gai.databinding.ViewSportsVipTopNotLoginBinding notLoginLlt,
      com.sina.lottery.gai.vip.ui.view.OpenVipView openVip,
      com.sina.lottery.gai.vip.ui.view.VipBenefitOneView vipViewBenefit1,
      com.sina.lottery.gai.vip.ui.view.VipBenefitTwoView vipViewBenefit2,
      com.sina.lottery.gai.vip.ui.view.VipBenefitThreeView vipViewBenefit3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.lltBack = lltBack;
    this.notLoginLlt = notLoginLlt;
    this.openVip = openVip;
    this.vipViewBenefit1 = vipViewBenefit1;
    this.vipViewBenefit2 = vipViewBenefit2;
    this.vipViewBenefit3 = vipViewBenefit3;
  }
}
