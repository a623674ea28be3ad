/*
 * Keeps final references to the check image, the custom price button and the agreement text view
 * of a pay layout, so callers can use them without searching the view tree. The implementing
 * subclass sets them once.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewOpenVipPayWithAgreementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAgreementCheck;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.OpenVipPriceButton openVipButton;

  @NonNull
  public final android.widget.TextView tvAgreement;

  protected ViewOpenVipPayWithAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAgreementCheck,
      com.sina.lottery.gai.vip.ui.view.OpenVipPriceButton openVipButton,
      android.widget.TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAgreementCheck = ivAgreementCheck;
    this.openVipButton = openVipButton;
    this.tvAgreement = tvAgreement;
  }
}
