/*
 * Shows an ExpertArrowMatchBean in a match row. setMatch stores the bean and sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings copies the two team names and match time into
 * text views whenever either bit is pending. scoreTv and both logos are exposed but not written in
 * this class.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sina.lottery.sports.R;

public class ItemVipMatchBindingImpl extends ItemVipMatchBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 6 run tvTeam1, teamLogo1, scoreTv, teamLogo2, tvTeam2, tvMatchTime; slot 0 is the
    // root, so seven slots are mapped.
    sViewsWithIds.put(R.id.tvTeam1, 1);
    sViewsWithIds.put(R.id.teamLogo1, 2);
    sViewsWithIds.put(R.id.scoreTv, 3);
    sViewsWithIds.put(R.id.teamLogo2, 4);
    sViewsWithIds.put(R.id.tvTeam2, 5);
    sViewsWithIds.put(R.id.tvMatchTime, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ItemVipMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemVipMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered into the base's alphabetical parameters: slot 3 to scoreTv, slots 2 and
    // 4 to the logos, slot 6 to tvMatchTime, slots 1 and 5 to the team names.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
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
      // Bit 0x2 is the invalidate-all bit, kept apart from bit 0x1, which belongs to match.
      mDirtyFlags = 0x2L;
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
    // Accepts only the match id; any other id returns false and changes nothing.
    if (com.sina.lottery.gai.BR.match == variableId) {
      setMatch((com.sina.lottery.gai.vip.entity.ExpertArrowMatchBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMatch(@Nullable com.sina.lottery.gai.vip.entity.ExpertArrowMatchBean match) {
    this.mMatch = match;
    synchronized(this) {
      // ORs instead of assigning so a pending 0x2 is kept, giving 0x3 when match is set before the
      // first pass.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
    com.sina.lottery.gai.vip.entity.ExpertArrowMatchBean match = mMatch;
    // Mask 0x3 covers both bits, so a new match or a full invalidation rewrites all three texts;
    // with a null match each text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvTeam1.setText(match == null ? null : match.getTeam1());
      this.tvTeam2.setText(match == null ? null : match.getTeam2());
      this.tvMatchTime.setText(match == null ? null : match.getMatchTime());
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): match
      flag 1 (0x2L): null
  flag mapping end*/
  //end
}
