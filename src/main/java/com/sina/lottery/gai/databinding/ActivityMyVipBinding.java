/*
 * Holds typed handles to five parts of one layout: the included toolbar's binding, a top view and
 * three benefit views. A subclass finds them in the inflated tree and passes them to the
 * constructor, which stores them unchanged.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyVipBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.VipBenefitOneView benefitOne;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.VipBenefitThreeView benefitThree;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.VipBenefitTwoView benefitTwo;

  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding title;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.VipMyTopView topView;

  /**
   * Parameters are alphabetical by field name, so benefitThree comes before benefitTwo; a subclass
   * must keep this order. The int is the observable field count.
   */
  protected ActivityMyVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.vip.ui.view.VipBenefitOneView benefitOne,
      com.sina.lottery.gai.vip.ui.view.VipBenefitThreeView benefitThree,
      com.sina.lottery.gai.vip.ui.view.VipBenefitTwoView benefitTwo,
      com.sina.lottery.common.databinding.BaseToolbarBinding title,
      com.sina.lottery.gai.vip.ui.view.VipMyTopView topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitOne = benefitOne;
    this.benefitThree = benefitThree;
    this.benefitTwo = benefitTwo;
    this.title = title;
    this.topView = topView;
  }
}
