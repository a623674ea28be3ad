/*
 * Abstract binding base exposing seven views of its layout as public final fields: a
 * LottoRankCheckView, two RecyclerViews (rvRed and rvBlue) and four TextViews (tvEmpty, tvIssue,
 * tvNextIssue and tvPrevIssue). The constructor calls ViewDataBinding with the binding component,
 * root and local field count, then assigns each view. Subclasses must supply the views in
 * parameter order, rankView first and tvPrevIssue last.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNumberDistributionBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.lotto.LottoRankCheckView rankView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBlue;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRed;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvIssue;

  @NonNull
  public final android.widget.TextView tvNextIssue;

  @NonNull
  public final android.widget.TextView tvPrevIssue;

  protected FragmentNumberDistributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.vip.ui.view.lotto.LottoRankCheckView rankView,
      androidx.recyclerview.widget.RecyclerView rvBlue,
      androidx.recyclerview.widget.RecyclerView rvRed,
      android.widget.TextView tvEmpty,
      android.widget.TextView tvIssue,
      android.widget.TextView tvNextIssue,
      android.widget.TextView tvPrevIssue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankView = rankView;
    this.rvBlue = rvBlue;
    this.rvRed = rvRed;
    this.tvEmpty = tvEmpty;
    this.tvIssue = tvIssue;
    this.tvNextIssue = tvNextIssue;
    this.tvPrevIssue = tvPrevIssue;
  }
}
