/*
 * Holds final references to a WebView and to the binding of an included title bar layout, both
 * assigned once in the constructor after ViewDataBinding is set up.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserAgreementNativeBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView agreementWebView;

  @NonNull
  public final com.sina.lottery.common.databinding.IncludeExpertDetailTitlebarBinding titleContainer;

  /**
   * The WebView comes before the title bar binding in the argument list.
   */
  protected ActivityUserAgreementNativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView agreementWebView,
      com.sina.lottery.common.databinding.IncludeExpertDetailTitlebarBinding titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementWebView = agreementWebView;
    this.titleContainer = titleContainer;
  }
}
