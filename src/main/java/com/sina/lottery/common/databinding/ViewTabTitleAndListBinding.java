/*
 * Abstract binding that publishes the layout's RecyclerView rvSectionTabs and TextView
 * tvSectionTitle as final fields; the constructor assigns both once from views the subclass finds.
 */
package com.sina.lottery.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTabTitleAndListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSectionTabs;

  @NonNull
  public final android.widget.TextView tvSectionTitle;

  protected ViewTabTitleAndListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvSectionTabs,
      android.widget.TextView tvSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSectionTabs = rvSectionTabs;
    this.tvSectionTitle = tvSectionTitle;
  }
}
