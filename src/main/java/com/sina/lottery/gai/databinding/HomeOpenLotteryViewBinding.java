/*
 * Abstract binding holding an included HomeMatchHeaderBinding and a RecyclerView as final public
 * fields. The constructor stores them after ViewDataBinding is set up, and the header's views are
 * reached through header.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeOpenLotteryViewBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.databinding.HomeMatchHeaderBinding header;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOpenLottery;

  protected HomeOpenLotteryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.databinding.HomeMatchHeaderBinding header,
      androidx.recyclerview.widget.RecyclerView rvOpenLottery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rvOpenLottery = rvOpenLottery;
  }
}
