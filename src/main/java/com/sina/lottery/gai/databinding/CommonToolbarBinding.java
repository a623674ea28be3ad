/*
 * Holds final references to four views of one layout (an ImageView, a LinearLayout, a Toolbar and
 * a TextView), set once in the constructor after ViewDataBinding is initialised.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommonToolbarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLeft;

  @NonNull
  public final android.widget.LinearLayout layoutLeft;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Parameters follow field-name order: ivLeft, layoutLeft, toolbar, tvTitle.
   */
  protected CommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivLeft,
      android.widget.LinearLayout layoutLeft,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.layoutLeft = layoutLeft;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }
}
