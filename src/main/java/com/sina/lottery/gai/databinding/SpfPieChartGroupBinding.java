/*
 * Holds final references to two SpfPieChart views, an SPFLegendView and two TextViews of a chart
 * group layout. A subclass supplies them once through the constructor.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SpfPieChartGroupBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.SpfPieChart chart1;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.SpfPieChart chart2;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.SPFLegendView legend;

  @NonNull
  public final android.widget.TextView tvTitle1;

  @NonNull
  public final android.widget.TextView tvTitle2;

  /**
   * The parameter order is chart1, chart2, legend, tvTitle1, tvTitle2. The subclass passes views
   * by position, so this order and its casts must change together.
   */
  protected SpfPieChartGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.vip.ui.view.SpfPieChart chart1,
      com.sina.lottery.gai.vip.ui.view.SpfPieChart chart2,
      com.sina.lottery.gai.vip.ui.view.SPFLegendView legend,
      android.widget.TextView tvTitle1,
      android.widget.TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.legend = legend;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }
}
