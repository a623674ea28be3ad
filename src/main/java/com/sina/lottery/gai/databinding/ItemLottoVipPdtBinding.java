/*
 * Declares the views of a VIP product item together with one bindable variable, the product info
 * held in mPdt. Subclasses implement setPdt to store the value and schedule a rebind, and getPdt
 * returns whatever was last stored, which may be null. The five view fields are fixed at
 * construction and annotated non-null.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLottoVipPdtBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout backLayout;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNewPrice;

  @NonNull
  public final android.widget.TextView tvSalePrice;

  @NonNull
  public final android.widget.TextView tvSourcePrice;

  /**
   * Written by setPdt in the subclass and read during the binding pass.
   */
  @Nullable
  protected com.sina.lottery.gai.vip.entity.lotto.LottoVipPdtInfo mPdt;

  protected ItemLottoVipPdtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout backLayout,
      android.widget.TextView tvName,
      android.widget.TextView tvNewPrice,
      android.widget.TextView tvSalePrice,
      android.widget.TextView tvSourcePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.tvName = tvName;
    this.tvNewPrice = tvNewPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvSourcePrice = tvSourcePrice;
  }

  public abstract void setPdt(@Nullable com.sina.lottery.gai.vip.entity.lotto.LottoVipPdtInfo pdt);

  @Nullable
  public com.sina.lottery.gai.vip.entity.lotto.LottoVipPdtInfo getPdt() {
    return mPdt;
  }
}
