/*
 * Abstract binding for a layout holding an included header binding, a TabLayout and two
 * RecyclerViews, all exposed as final public fields. The nested header is itself a
 * HomeMatchHeaderBinding, so its tvTitle and tvMore views are reached through header rather than
 * directly. The constructor stores each argument after ViewDataBinding is set up.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeExpertTabRankDocViewBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.databinding.HomeMatchHeaderBinding header;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvExpertDoc;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvExpertRank;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabExpert;

  protected HomeExpertTabRankDocViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.databinding.HomeMatchHeaderBinding header,
      androidx.recyclerview.widget.RecyclerView rvExpertDoc,
      androidx.recyclerview.widget.RecyclerView rvExpertRank,
      com.google.android.material.tabs.TabLayout tabExpert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rvExpertDoc = rvExpertDoc;
    this.rvExpertRank = rvExpertRank;
    this.tabExpert = tabExpert;
  }
}
