/*
 * Declares the ball distribution item's binding: the tvNumber and tvPercent views plus a nullable
 * BallNumberDistributionBean variable that subclasses store through setNumberBean.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRedBlueBallPercentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNumber;

  @NonNull
  public final android.widget.TextView tvPercent;

  /**
   * Written by the subclass setter; stays null until setNumberBean is called.
   */
  @Nullable
  protected com.sina.lottery.gai.vip.entity.lotto.BallNumberDistributionBean mNumberBean;

  protected ItemRedBlueBallPercentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvNumber,
      android.widget.TextView tvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
    this.tvPercent = tvPercent;
  }

  public abstract void setNumberBean(@Nullable com.sina.lottery.gai.vip.entity.lotto.BallNumberDistributionBean numberBean);

  @Nullable
  public com.sina.lottery.gai.vip.entity.lotto.BallNumberDistributionBean getNumberBean() {
    // Returns the last bean passed to setNumberBean, or null before any call.
    return mNumberBean;
  }
}
