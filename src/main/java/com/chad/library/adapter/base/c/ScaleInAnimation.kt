package com.chad.library.adapter.base.c

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

/**
 * Scale in animation
 */
class ScaleInAnimation @JvmOverloads constructor(
    private val from: Float = DEFAULT_SCALE_FROM
) : BaseAnimation {

    /**
     * Returns two animators, scaleX then scaleY, both going from `from` to 1 over 300 ms and slowing
     * near the end. With the default 0.5 the view grows from half size.
     */
    override fun animators(view: View): Array<Animator> {
        return arrayOf<Animator>(
            ObjectAnimator.ofFloat(view, "scaleX", from, 1f)
        ).also {
            it.forEach {animator ->
                animator.duration = DURATION.toLong()
                animator.interpolator = DecelerateInterpolator()
            }
        } + arrayOf<Animator>(
            ObjectAnimator.ofFloat(view, "scaleY", from, 1f)
        ).also {
            it.forEach {animator ->
                animator.duration = DURATION.toLong()
                animator.interpolator = DecelerateInterpolator()
            }
        }
    }

    companion object {
        private const val DEFAULT_SCALE_FROM = 0.5f
        private const val DURATION = 300
    }
}
