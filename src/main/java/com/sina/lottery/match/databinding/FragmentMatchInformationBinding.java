/*
 * Gives typed access to the match information screen's four bound views: the flMain container and
 * the three text views tvTeamOne, tvTeamTwo and tvMiddle. A subclass finds them in the layout and
 * passes them to this constructor, which stores each one in a final field.
 */
package com.sina.lottery.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMatchInformationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flMain;

  @NonNull
  public final android.widget.TextView tvMiddle;

  @NonNull
  public final android.widget.TextView tvTeamOne;

  @NonNull
  public final android.widget.TextView tvTeamTwo;

  protected FragmentMatchInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flMain,
      android.widget.TextView tvMiddle,
      android.widget.TextView tvTeamOne,
      android.widget.TextView tvTeamTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMain = flMain;
    this.tvMiddle = tvMiddle;
    this.tvTeamOne = tvTeamOne;
    this.tvTeamTwo = tvTeamTwo;
  }
}
