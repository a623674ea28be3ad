/*
 * Abstract holder for the launcher layout, exposing only its tvJump text view; a subclass looks it
 * up and passes it to the constructor.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLauncherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvJump;

  protected ActivityLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvJump) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvJump = tvJump;
  }
}
