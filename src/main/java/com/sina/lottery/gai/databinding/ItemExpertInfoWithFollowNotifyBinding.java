/*
 * Holds final references to an ExpertView, a FollowAndNotifyView and a TextView, set once by the
 * protected constructor from views its subclass has already found.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemExpertInfoWithFollowNotifyBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.common.ui.ExpertView expertInfoView;

  @NonNull
  public final com.sina.lottery.common.ui.FollowAndNotifyView followNotifyView;

  @NonNull
  public final android.widget.TextView tvSummary;

  /**
   * Arguments arrive in field-name order, and the subclass passes slots 1, 2, 3 in that same
   * order.
   */
  protected ItemExpertInfoWithFollowNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.common.ui.ExpertView expertInfoView,
      com.sina.lottery.common.ui.FollowAndNotifyView followNotifyView,
      android.widget.TextView tvSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expertInfoView = expertInfoView;
    this.followNotifyView = followNotifyView;
    this.tvSummary = tvSummary;
  }
}
