/*
 * Gives callers final references to a recharge layout's button, check image, custom pay type view
 * and agreement text view, so they can read and change them without searching the view tree. The
 * implementing subclass finds each one by id and passes all four through this constructor once.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewRechargeBottomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnPay;

  @NonNull
  public final android.widget.ImageView checkbox;

  @NonNull
  public final com.sina.lottery.gai.pay.view.PayTypeView payTypeView;

  @NonNull
  public final android.widget.TextView paymentAgreement;

  protected ViewRechargeBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnPay,
      android.widget.ImageView checkbox,
      com.sina.lottery.gai.pay.view.PayTypeView payTypeView,
      android.widget.TextView paymentAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.checkbox = checkbox;
    this.payTypeView = payTypeView;
    this.paymentAgreement = paymentAgreement;
  }
}
