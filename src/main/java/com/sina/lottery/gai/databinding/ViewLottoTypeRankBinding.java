/*
 * Holds typed references to the title view and the two rank text views of one inflated layout, so
 * callers can reach them without findViewById. The subclass finds the views and hands them to this
 * constructor, which stores each one once.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLottoTypeRankBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView rankFirst;

  @NonNull
  public final android.widget.TextView rankSecond;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ViewLottoTypeRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView rankFirst,
      android.widget.TextView rankSecond,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankFirst = rankFirst;
    this.rankSecond = rankSecond;
    this.tvTitle = tvTitle;
  }
}
