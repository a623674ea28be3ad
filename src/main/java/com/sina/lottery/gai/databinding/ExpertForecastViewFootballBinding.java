/*
 * Holds final references to a forecast table view and a pie chart group view of one layout, stored
 * by the constructor after ViewDataBinding is set up.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExpertForecastViewFootballBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.ExpertForecastTable forecastTable;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.SpfPieChartGroup pieChartGroup;

  /**
   * forecastTable precedes pieChartGroup, following field-name order.
   */
  protected ExpertForecastViewFootballBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.vip.ui.view.ExpertForecastTable forecastTable,
      com.sina.lottery.gai.vip.ui.view.SpfPieChartGroup pieChartGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forecastTable = forecastTable;
    this.pieChartGroup = pieChartGroup;
  }
}
