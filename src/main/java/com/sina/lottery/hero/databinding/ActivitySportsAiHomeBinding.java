/*
 * Holds typed references into the sports AI home layout: flMain, a FrameLayout, and llTopView, the
 * binding of the included top bar layout. ActivitySportsAiHomeBindingImpl finds both views and
 * passes them up through this constructor.
 */
package com.sina.lottery.hero.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySportsAiHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flMain;

  @NonNull
  public final com.sina.lottery.common.databinding.TopViewWithToolbarBinding llTopView;

  protected ActivitySportsAiHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flMain,
      com.sina.lottery.common.databinding.TopViewWithToolbarBinding llTopView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMain = flMain;
    this.llTopView = llTopView;
  }
}
