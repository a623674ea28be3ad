/*
 * Abstract binding base exposing no child views; the constructor just forwards its three arguments
 * to ViewDataBinding.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FooterMoreBinding extends ViewDataBinding {
  protected FooterMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
