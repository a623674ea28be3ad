/*
 * Binds the expert-forecast match list layout, the largest of these with seven slots: mapBindings
 * fills the array from the root, and the private constructor casts each slot into the parent's six
 * view fields while keeping the root LinearLayout for itself. The dirty flag set by invalidateAll
 * is cleared by executeBindings without touching any view, since no variables are bound.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sina.lottery.sports.R;

public class ActivityExpertForecastMatchListBindingImpl extends ActivityExpertForecastMatchListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Seven slots: 0 root, 1 included base_toolbar, 2 to 6 the id'd views listed below;
    // mapBindings gets the same 7.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"base_toolbar"},
        new int[] {1},
        new int[] {com.sina.lottery.common.R.layout.base_toolbar});
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers run rvMatches 2, tvEmpty 3, footballResult 4, basketballList 5, unlockView 6,
    // and the casts below rely on them.
    sViewsWithIds.put(R.id.rvMatches, 2);
    sViewsWithIds.put(R.id.tvEmpty, 3);
    sViewsWithIds.put(R.id.footballResult, 4);
    sViewsWithIds.put(R.id.basketballList, 5);
    sViewsWithIds.put(R.id.unlockView, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ActivityExpertForecastMatchListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityExpertForecastMatchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameters follow the parent's field order, so slots arrive as 5, 4, 2, 1, 3, 6; the 0 tells
    // the base class there are no observable fields to watch.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (com.sina.lottery.gai.vip.ui.view.FootballExpertArrowResultView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.sina.lottery.common.databinding.BaseToolbarBinding) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (com.sina.lottery.gai.vip.ui.view.UnlockView) bindings[6]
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
