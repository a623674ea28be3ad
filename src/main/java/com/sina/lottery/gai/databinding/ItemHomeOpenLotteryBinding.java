/*
 * Holds final references to four TextViews, assigned once by the protected constructor from views
 * the subclass has located.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeOpenLotteryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBalls;

  @NonNull
  public final android.widget.TextView tvIssueNo;

  @NonNull
  public final android.widget.TextView tvLotteryName;

  @NonNull
  public final android.widget.TextView tvOpenTime;

  /**
   * Order is alphabetical by field name, and the subclass passes slots 4, 2, 1, 3 to fit it. Every
   * parameter is a TextView, so the compiler would not catch a mismatch.
   */
  protected ItemHomeOpenLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBalls,
      android.widget.TextView tvIssueNo,
      android.widget.TextView tvLotteryName,
      android.widget.TextView tvOpenTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBalls = tvBalls;
    this.tvIssueNo = tvIssueNo;
    this.tvLotteryName = tvLotteryName;
    this.tvOpenTime = tvOpenTime;
  }
}
