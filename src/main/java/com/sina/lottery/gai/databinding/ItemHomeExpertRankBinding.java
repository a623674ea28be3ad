/*
 * Holds final references to a SimpleDraweeView and two TextViews, assigned once by the protected
 * constructor.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeExpertRankBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivExpertLogo;

  @NonNull
  public final android.widget.TextView tvExpertDesc;

  @NonNull
  public final android.widget.TextView tvExpertName;

  /**
   * Parameters follow field-name order. The subclass passes slots 1, 3, 2, because the two
   * TextViews sit in their slots in the reverse order.
   */
  protected ItemHomeExpertRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView ivExpertLogo,
      android.widget.TextView tvExpertDesc,
      android.widget.TextView tvExpertName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpertLogo = ivExpertLogo;
    this.tvExpertDesc = tvExpertDesc;
    this.tvExpertName = tvExpertName;
  }
}
