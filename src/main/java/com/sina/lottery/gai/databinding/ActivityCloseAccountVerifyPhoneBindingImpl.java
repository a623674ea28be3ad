/*
 * Builds the verify-phone screen binding: mapBindings turns the root view into a five-slot array,
 * the private constructor casts the slots into the parent's public fields, and invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags to track whether a rebind is due.
 * Because nothing here binds data, a rebind only resets that flag.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sina.lottery.sports.R;

public class ActivityCloseAccountVerifyPhoneBindingImpl extends ActivityCloseAccountVerifyPhoneBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Five slots: root at 0, included toolbar at 1, tvPhone, verifyCodeView and btnConfirm at 2, 3
    // and 4.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"top_view_with_toolbar"},
        new int[] {1},
        new int[] {com.sina.lottery.common.R.layout.top_view_with_toolbar});
    // Adding an id'd view needs a new entry with the next slot number, and the count 5 raised both
    // above and in the mapBindings call.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tvPhone, 2);
    sViewsWithIds.put(R.id.verifyCodeView, 3);
    sViewsWithIds.put(R.id.btnConfirm, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ActivityCloseAccountVerifyPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityCloseAccountVerifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent expects button, toolbar, phone text, code view, so the slots are passed as 4, 1,
    // 2, 3; a mismatched view type fails with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (com.sina.lottery.common.databinding.TopViewWithToolbarBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.sina.lottery.user.view.VerifyCodeView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until executeBindings runs, since invalidateAll leaves 0x1 behind.
   */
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
