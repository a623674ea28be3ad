/*
 * Abstract holder for the lotto number analysis layout, with public final references to an
 * analysis view, the tickets RecyclerView, the summary text and the included toolbar binding. The
 * constructor stores whatever the subclass passes, in this order: analysis view, tickets list,
 * toolbar, summary.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLottoNumberAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.lotto.ui.ViewLottoNumberAnalysis analysisView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTickets;

  @NonNull
  public final com.sina.lottery.common.databinding.BaseToolbarBinding title;

  @NonNull
  public final android.widget.TextView tvSummary;

  protected ActivityLottoNumberAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.lotto.ui.ViewLottoNumberAnalysis analysisView,
      androidx.recyclerview.widget.RecyclerView rvTickets,
      com.sina.lottery.common.databinding.BaseToolbarBinding title,
      android.widget.TextView tvSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisView = analysisView;
    this.rvTickets = rvTickets;
    this.title = title;
    this.tvSummary = tvSummary;
  }
}
