package com.chad.library.adapter.base.c

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

/**
 * Alpha in animation
 */
class AlphaInAnimation @JvmOverloads constructor(
    private val from: Float = DEFAULT_ALPHA_FROM
) : BaseAnimation {

    /**
     * Fades the view from alpha `from` to fully opaque over 300 ms at a constant rate; with the default
     * 0 the view starts invisible.
     */
    override fun animators(view: View): Array<Animator> {
        return arrayOf<Animator>(ObjectAnimator.ofFloat(view, "alpha", from, 1f)).also {
            it.forEach { animator ->
                animator.duration = DURATION.toLong()
                animator.interpolator = LinearInterpolator()
            }
        }
    }

    companion object {
        private const val DEFAULT_ALPHA_FROM = 0f
        private const val DURATION = 300
    }
}
