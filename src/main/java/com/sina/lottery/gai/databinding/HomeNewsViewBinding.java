/*
 * Abstract binding exposing a FrameLayout container, an included HomeMatchHeaderBinding and a
 * TabLayout as final public fields. The constructor stores them after ViewDataBinding is set up.
 * The header's text views are reached through header, not from this binding directly.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeNewsViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flNewsContainer;

  @NonNull
  public final com.sina.lottery.gai.databinding.HomeMatchHeaderBinding header;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabNews;

  protected HomeNewsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flNewsContainer,
      com.sina.lottery.gai.databinding.HomeMatchHeaderBinding header,
      com.google.android.material.tabs.TabLayout tabNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flNewsContainer = flNewsContainer;
    this.header = header;
    this.tabNews = tabNews;
  }
}
