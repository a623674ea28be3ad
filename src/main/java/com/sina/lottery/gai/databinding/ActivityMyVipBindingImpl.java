/*
 * Resolves the five fields of the abstract binding from one pass over the inflated tree. The
 * include and id tables give each view a slot, mapBindings fills a six-element array, and the
 * private constructor casts the slots into place. No variables or observed fields exist, so the
 * dirty flag, read and written under a lock by invalidateAll, hasPendingBindings and
 * executeBindings, is the only state.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sina.lottery.sports.R;

public class ActivityMyVipBindingImpl extends ActivityMyVipBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Six slots: 0 is the root LinearLayout, 1 the toolbar include, 2 the top view and 3 to 5 the
    // benefit views; mapBindings receives the same 6.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    // The include sits under the root in slot 0, with its binding stored in slot 1.
    sIncludes.setIncludes(0,
        new String[] {"base_toolbar"},
        new int[] {1},
        new int[] {com.sina.lottery.common.R.layout.base_toolbar});
    // Benefit views follow layout order one, two, three in slots 3, 4, 5, but the constructor
    // takes them alphabetically, so benefitThree reads bindings[5] before benefitTwo reads
    // bindings[4].
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.topView, 2);
    sViewsWithIds.put(R.id.benefitOne, 3);
    sViewsWithIds.put(R.id.benefitTwo, 4);
    sViewsWithIds.put(R.id.benefitThree, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ActivityMyVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityMyVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields; each cast must match its slot's object or a ClassCastException is
    // thrown.
    super(bindingComponent, root, 0
        , (com.sina.lottery.gai.vip.ui.view.VipBenefitOneView) bindings[3]
        , (com.sina.lottery.gai.vip.ui.view.VipBenefitThreeView) bindings[5]
        , (com.sina.lottery.gai.vip.ui.view.VipBenefitTwoView) bindings[4]
        , (com.sina.lottery.common.databinding.BaseToolbarBinding) bindings[1]
        , (com.sina.lottery.gai.vip.ui.view.VipMyTopView) bindings[2]
        );
    // Clears the root tag mapBindings used, and setRootTag records this binding on the root view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit covers all state; requestRebind queues executeBindings instead of running it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True until the first executeBindings, since the flags start with every bit set.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so any id is accepted and nothing changes.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this always reports false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Zeroes the flags under the shared lock; there is nothing else to bind.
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
