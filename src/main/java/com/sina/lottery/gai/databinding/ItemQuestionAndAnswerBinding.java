/*
 * Holds the four views of a question-and-answer item as public final fields, so callers use
 * groupAnswer, ivArrow, tvAnswer and tvQuestion directly instead of finding them by id.
 */
package com.sina.lottery.gai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemQuestionAndAnswerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Group groupAnswer;

  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final android.widget.TextView tvAnswer;

  @NonNull
  public final android.widget.TextView tvQuestion;

  /**
   * Subclasses pass in the views they located; the superclass first records the binding component,
   * root and local field count.
   */
  protected ItemQuestionAndAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Group groupAnswer,
      android.widget.ImageView ivArrow,
      android.widget.TextView tvAnswer,
      android.widget.TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupAnswer = groupAnswer;
    this.ivArrow = ivArrow;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }
}
