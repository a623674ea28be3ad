/*
 * Holds a final reference to the one custom price button in the open-VIP pay layout. The
 * implementing subclass finds the view by id and supplies it once.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewOpenVipPayBinding extends ViewDataBinding {
  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.OpenVipPriceButton openVipButton;

  protected ViewOpenVipPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sina.lottery.gai.vip.ui.view.OpenVipPriceButton openVipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openVipButton = openVipButton;
  }
}
