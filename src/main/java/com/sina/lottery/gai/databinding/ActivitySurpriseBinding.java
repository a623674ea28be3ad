/*
 * Holds typed handles to three buttons, two edit texts, an image view and a text view of one
 * layout without includes. A subclass resolves them from the inflated tree and passes them in, and
 * the constructor only stores them.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySurpriseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnGoMatchRanking;

  @NonNull
  public final android.widget.Button btnGoRoute;

  @NonNull
  public final android.widget.Button btnGoWebView;

  @NonNull
  public final android.widget.EditText etGoRoute;

  @NonNull
  public final android.widget.EditText etGoWebView;

  @NonNull
  public final android.widget.ImageView leftButton;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Parameters are alphabetical by field name, so the three buttons come first; a subclass must
   * keep this order. Here title is a plain TextView, not a toolbar binding, and the int is the
   * observable field count.
   */
  protected ActivitySurpriseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnGoMatchRanking,
      android.widget.Button btnGoRoute,
      android.widget.Button btnGoWebView,
      android.widget.EditText etGoRoute,
      android.widget.EditText etGoWebView,
      android.widget.ImageView leftButton,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoMatchRanking = btnGoMatchRanking;
    this.btnGoRoute = btnGoRoute;
    this.btnGoWebView = btnGoWebView;
    this.etGoRoute = etGoRoute;
    this.etGoWebView = etGoWebView;
    this.leftButton = leftButton;
    this.title = title;
  }
}
