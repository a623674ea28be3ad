/*
 * Holds the VIP product item's views, a backLayout LinearLayout and icon, new price and source
 * price TextViews, plus a nullable VipPdtInfoBean that subclasses store through setPdt.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVipPdtBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout backLayout;

  @NonNull
  public final android.widget.TextView tvIcon;

  @NonNull
  public final android.widget.TextView tvNewPrice;

  @NonNull
  public final android.widget.TextView tvSourcePrice;

  /**
   * Written by the subclass setter and read back by getPdt; null until setPdt is called.
   */
  @Nullable
  protected com.sina.lottery.gai.vip.entity.VipPdtInfoBean mPdt;

  /**
   * The constructor takes the views in alphabetical order and assigns each after the superclass
   * constructor runs.
   */
  protected ItemVipPdtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout backLayout,
      android.widget.TextView tvIcon,
      android.widget.TextView tvNewPrice,
      android.widget.TextView tvSourcePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.tvIcon = tvIcon;
    this.tvNewPrice = tvNewPrice;
    this.tvSourcePrice = tvSourcePrice;
  }

  public abstract void setPdt(@Nullable com.sina.lottery.gai.vip.entity.VipPdtInfoBean pdt);

  @Nullable
  public com.sina.lottery.gai.vip.entity.VipPdtInfoBean getPdt() {
    return mPdt;
  }
}
