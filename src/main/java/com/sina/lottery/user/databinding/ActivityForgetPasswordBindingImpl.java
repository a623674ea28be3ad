/*
 * Builds the forget-password binding from a layout's root view. A static table maps each view id
 * and each included layout to a slot in an array of 10. The constructor casts each slot to its
 * field type. With no variables or observed fields, the dirty-flag methods only record and clear
 * that a rebind is pending.
 */
package com.sina.lottery.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sina.lottery.user.R;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ten slots: 0 is the root, 1 and 3 hold the included layouts, 2 and 4 to 9 hold the views
    // with ids.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    // Includes under the root view (slot 0): the title bar goes to slot 1 and the phone-check
    // block to slot 3.
    sIncludes.setIncludes(0,
        new String[] {"user_title_bar", "include_verify_phone"},
        new int[] {1, 3},
        new int[] {com.sina.lottery.user.R.layout.user_title_bar, com.sina.lottery.user.R.layout.include_verify_phone});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.indicatorView, 2);
    sViewsWithIds.put(R.id.reset_password_root, 4);
    sViewsWithIds.put(R.id.et_reset_password, 5);
    sViewsWithIds.put(R.id.reset_password_delete_back, 6);
    sViewsWithIds.put(R.id.reset_password_visible, 7);
    sViewsWithIds.put(R.id.reset_password_has_question, 8);
    sViewsWithIds.put(R.id.confirm_reset_password, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ActivityForgetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills the 10-slot array used by the constructor
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because this layout observes no fields; each slot index here must match
    // the tables above.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (android.widget.EditText) bindings[5]
        , (com.sina.lottery.common.ui.IndicatorTwoStepView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (com.sina.lottery.user.databinding.UserTitleBarBinding) bindings[1]
        , (com.sina.lottery.user.databinding.IncludeVerifyPhoneBinding) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag so it is not taken for a layout to bind again.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0x1 is the only flag; setting it marks a rebind as pending.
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
    // There are no variables, so nothing is stored and any id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change ever asks for a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared under the lock; with nothing bound there is no further work.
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
