/*
 * Exposes the views of a VIP header layout: two linear containers named for the opened and
 * not-opened states, the user head view, the user name, the expiry text and the open hint. The
 * subclass finds each view and passes it in once through the constructor. The fields are final, so
 * the binding never points at a different view afterwards.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLottoVipTopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutNotOpened;

  @NonNull
  public final android.widget.LinearLayout layoutOpened;

  @NonNull
  public final android.widget.TextView tvExpireTime;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final com.sina.lottery.gai.vip.ui.view.lotto.LottoVipUserHeadView userHeadView;

  @NonNull
  public final android.widget.TextView vipOpenHint;

  protected ViewLottoVipTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layoutNotOpened,
      android.widget.LinearLayout layoutOpened,
      android.widget.TextView tvExpireTime,
      android.widget.TextView tvUserName,
      com.sina.lottery.gai.vip.ui.view.lotto.LottoVipUserHeadView userHeadView,
      android.widget.TextView vipOpenHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNotOpened = layoutNotOpened;
    this.layoutOpened = layoutOpened;
    this.tvExpireTime = tvExpireTime;
    this.tvUserName = tvUserName;
    this.userHeadView = userHeadView;
    this.vipOpenHint = vipOpenHint;
  }
}
