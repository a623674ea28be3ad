/*
 * Positions an ImageView in a CoordinatorLayout relative to a DragSimpleDraweeView sibling.
 * CoordinatorLayout asks layoutDependsOn to pick that sibling as the dependency. Whenever the
 * dependency moves, onDependentViewChanged translates the image so it sits centred just below it.
 * onLayoutChild resets the image's margins before the normal layout runs.
 */
package com.sina.lottery.common.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.sina.lottery.common.ui.DragSimpleDraweeView

class ImageViewBehavior : CoordinatorLayout.Behavior<ImageView> {

    constructor()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun setChildMargins(
        params: CoordinatorLayout.LayoutParams,
        l: Int, t: Int, r: Int, b: Int
    ) {
        params.leftMargin = l
        params.topMargin = t
        params.rightMargin = r
        params.bottomMargin = b
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ImageView,
        dependency: View
    ): Boolean {
        return dependency is DragSimpleDraweeView
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ImageView,
        dependency: View
    ): Boolean {
        val y = dependency.bottom
        // Centres the child under the dependency. For example, a dependency spanning left 100 to
        // right 300 with a child 40 wide gives x = 200 - 20 = 180.
        val x = (dependency.left + dependency.right) / 2 - child.width / 2

        // Translation is added to the child's laid-out position, so both offsets are relative to
        // where layout placed it.
        child.translationY = y.toFloat()
        child.translationX = x.toFloat()

        // Returning true tells CoordinatorLayout that the child's position changed.
        return true
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: ImageView,
        layoutDirection: Int
    ): Boolean {
        val params = child.layoutParams as CoordinatorLayout.LayoutParams
        // Margins are in pixels and are overwritten on every layout pass.
        setChildMargins(params, 0, 0, 10, 200)
        child.requestLayout()
        return super.onLayoutChild(parent, child, layoutDirection)
    }

}
