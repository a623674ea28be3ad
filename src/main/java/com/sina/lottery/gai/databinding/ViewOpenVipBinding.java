/*
 * Exposes the six views of an open-VIP layout (one LinearLayout, one ImageView and four TextViews)
 * as final fields, so callers can read and update them directly. The implementing subclass finds
 * each view by id and supplies all of them in one constructor call, after which the references
 * cannot change.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewOpenVipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout agreementLayout;

  @NonNull
  public final android.widget.ImageView ivAgreementCheck;

  @NonNull
  public final android.widget.TextView tvAgreement;

  @NonNull
  public final android.widget.TextView tvNowPrice;

  @NonNull
  public final android.widget.TextView tvOldPrice;

  @NonNull
  public final android.widget.TextView tvOpenVip;

  protected ViewOpenVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout agreementLayout,
      android.widget.ImageView ivAgreementCheck,
      android.widget.TextView tvAgreement,
      android.widget.TextView tvNowPrice,
      android.widget.TextView tvOldPrice,
      android.widget.TextView tvOpenVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementLayout = agreementLayout;
    this.ivAgreementCheck = ivAgreementCheck;
    this.tvAgreement = tvAgreement;
    this.tvNowPrice = tvNowPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvOpenVip = tvOpenVip;
  }
}
