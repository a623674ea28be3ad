/*
 * Gives callers typed, final references to six views of one layout (two LinearLayout containers, a
 * custom arrow view and three text views), so they can use them without lookups. The implementing
 * subclass finds each view and passes it to this constructor once, and the fields cannot be
 * reassigned after that.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewMatchExpertArrowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout arrowContainer;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.MatchExpertArrowView arrowView;

  @NonNull
  public final android.widget.TextView firstTab;

  @NonNull
  public final android.widget.TextView moreButton;

  @NonNull
  public final android.widget.TextView secondTab;

  @NonNull
  public final android.widget.LinearLayout tabContainer;

  protected ViewMatchExpertArrowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout arrowContainer,
      com.sina.lottery.gai.vip.ui.view.MatchExpertArrowView arrowView,
      android.widget.TextView firstTab,
      android.widget.TextView moreButton,
      android.widget.TextView secondTab,
      android.widget.LinearLayout tabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowContainer = arrowContainer;
    this.arrowView = arrowView;
    this.firstTab = firstTab;
    this.moreButton = moreButton;
    this.secondTab = secondTab;
    this.tabContainer = tabContainer;
  }
}
