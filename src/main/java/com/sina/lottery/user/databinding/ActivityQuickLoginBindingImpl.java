/*
 * Binds the quick sign-in layout: a root LinearLayout, an included sign-in form, and six views
 * found by id. The public constructor walks the view tree once to fill an eight-slot array, and
 * the private one hands those slots to the parent as typed fields. No variables or observables are
 * bound, so the dirty flag only records whether a rebind is pending: construction and
 * invalidateAll set it, and executeBindings clears it.
 */
package com.sina.lottery.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sina.lottery.user.R;

public class ActivityQuickLoginBindingImpl extends ActivityQuickLoginBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Eight slots: index 0 is the root, 1 is the included form, and 2 to 7 are the views with ids
    // below. The include entry says the view at index 0 holds an include_login layout whose
    // binding goes in slot 1.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0,
        new String[] {"include_login"},
        new int[] {1},
        new int[] {com.sina.lottery.user.R.layout.include_login});
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id maps to its slot in the bindings array, and each slot number must match the index
    // and cast used in the private constructor.
    sViewsWithIds.put(R.id.user_phone_pwd_login, 2);
    sViewsWithIds.put(R.id.text_just_look, 3);
    sViewsWithIds.put(R.id.user_login_notice_layout, 4);
    sViewsWithIds.put(R.id.user_login_notice_tip, 5);
    sViewsWithIds.put(R.id.iv_third_login_wechat, 6);
    sViewsWithIds.put(R.id.iv_third_login_weibo, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ActivityQuickLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings must fill the array before the private constructor reads it, hence the chained
    // this(...) call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityQuickLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero passed here means no observed fields, so onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (com.sina.lottery.user.databinding.IncludeLoginBinding) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once the root is found, and setRootTag then attaches this binding
    // to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag bit, and any nonzero value makes hasPendingBindings return true.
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
      // Flags are read and zeroed under the same lock that hasPendingBindings takes, so it returns
      // false afterwards; nothing is bound from them.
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
