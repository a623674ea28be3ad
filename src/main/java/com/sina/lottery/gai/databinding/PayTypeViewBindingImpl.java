/*
 * Creates a PayTypeViewBinding from an inflated view tree. mapBindings fills a fifteen-slot array:
 * slot 0 is the root LinearLayout and slots 1 to 14 are the views whose IDs are listed in the
 * static table. The private constructor casts those slots into the fourteen base-class fields,
 * tags the root with this binding and requests a first rebind. The binding keeps no variables, so
 * the dirty flag is the only state it tracks between invalidateAll and executeBindings.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sina.lottery.sports.R;

public class PayTypeViewBindingImpl extends PayTypeViewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The table numbers views in a different order from the name-sorted constructor parameters, so
    // the casts below jump between slots. For example, ivAlipay is listed at 7 and is therefore
    // passed first as bindings[7], followed by ivLottoVip from slot 13.
    sViewsWithIds.put(R.id.llWallet, 1);
    sViewsWithIds.put(R.id.tvWallet, 2);
    sViewsWithIds.put(R.id.tvWalletBalance, 3);
    sViewsWithIds.put(R.id.ivWallet, 4);
    sViewsWithIds.put(R.id.llAlipay, 5);
    sViewsWithIds.put(R.id.tvAlipay, 6);
    sViewsWithIds.put(R.id.ivAlipay, 7);
    sViewsWithIds.put(R.id.llWxpay, 8);
    sViewsWithIds.put(R.id.tvWxpay, 9);
    sViewsWithIds.put(R.id.ivWxpay, 10);
    sViewsWithIds.put(R.id.llLottoVip, 11);
    sViewsWithIds.put(R.id.tvLottoVip, 12);
    sViewsWithIds.put(R.id.ivLottoVip, 13);
    sViewsWithIds.put(R.id.tvPayPrice, 14);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public PayTypeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots are needed: one for the root at index 0 plus one for each of the fourteen IDs.
    // A size below 15 would leave no room for tvPayPrice at slot 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private PayTypeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view, after the root's own tag has been cleared
    // on the line above.
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0, the single flag in the mapping note below, is set here. This replaces the
      // all-ones value the field starts with, and requestRebind then asks ViewDataBinding to run
      // executeBindings on a later pass.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
  //end
}
