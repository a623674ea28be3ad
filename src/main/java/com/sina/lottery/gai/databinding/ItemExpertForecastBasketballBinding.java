/*
 * Declares final references to one ForecastResultBar and five TextViews so callers can reach them
 * through the binding, while ItemExpertForecastBasketballBindingImpl finds the views and passes
 * them in.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemExpertForecastBasketballBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.ForecastResultBar forecastResult;

  @NonNull
  public final android.widget.TextView tvA;

  @NonNull
  public final android.widget.TextView tvB;

  @NonNull
  public final android.widget.TextView tvBreak;

  @NonNull
  public final android.widget.TextView tvLeftPercent;

  @NonNull
  public final android.widget.TextView tvRightPercent;

  /**
   * Parameters are in alphabetical order of field name, not layout order. A subclass must match
   * this order, because five of the six share the TextView type and a swap would still compile.
   */
  protected ItemExpertForecastBasketballBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.vip.ui.view.ForecastResultBar forecastResult,
      android.widget.TextView tvA,
      android.widget.TextView tvB,
      android.widget.TextView tvBreak,
      android.widget.TextView tvLeftPercent,
      android.widget.TextView tvRightPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forecastResult = forecastResult;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvBreak = tvBreak;
    this.tvLeftPercent = tvLeftPercent;
    this.tvRightPercent = tvRightPercent;
  }
}
