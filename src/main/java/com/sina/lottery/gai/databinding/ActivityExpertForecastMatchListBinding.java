/*
 * Abstract holder for the expert-forecast match list layout: it keeps six view references as
 * public final fields, among them the match RecyclerView, tvEmpty, a football result view, a
 * basketball list container, an unlock view and the included toolbar binding. A subclass finds
 * these in the inflated layout and hands them to the constructor in this parameter order.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityExpertForecastMatchListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout basketballList;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.FootballExpertArrowResultView footballResult;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMatches;

  /**
   * The included toolbar is held as its own binding, so its views are reached through title rather
   * than directly.
   */
  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding title;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.UnlockView unlockView;

  protected ActivityExpertForecastMatchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout basketballList,
      com.sina.lottery.gai.vip.ui.view.FootballExpertArrowResultView footballResult,
      androidx.recyclerview.widget.RecyclerView rvMatches,
      com.sina.lottery.common.databinding.BaseToolbarBinding title,
      android.widget.TextView tvEmpty,
      com.sina.lottery.gai.vip.ui.view.UnlockView unlockView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basketballList = basketballList;
    this.footballResult = footballResult;
    this.rvMatches = rvMatches;
    this.title = title;
    this.tvEmpty = tvEmpty;
    this.unlockView = unlockView;
  }
}
