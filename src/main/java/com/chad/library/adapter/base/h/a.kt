/*
 * Connects drag and swipe gestures to a BaseQuickAdapter's data list. The constructor builds a
 * DragAndSwipeCallback around this object and an ItemTouchHelper around that callback, and
 * a(recyclerView) attaches the helper. Each event method converts a holder's adapter position to a
 * data index by subtracting header views. k reorders the list and o removes from it, notifying the
 * adapter before the listener, and swipe listener calls happen only while c is true.
 */
package com.chad.library.adapter.base.h

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Collections

/**
 * 拖动和滑动的事件处理辅助类
 */
open class a(baseQuickAdapter: BaseQuickAdapter<*, *>) {

    /**
     * Both are set by e() in init, so they are ready before any other call; the callback is given
     * this object.
     */
    lateinit var itemTouchHelperCallback: DragAndSwipeCallback
    lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * 当前已经设定了长按拖动或拖动手柄。
     */
    private var b = false

    /**
     * 已经设定滑动
     */
    private var c = false

    private var g: View.OnTouchListener? = null
    private var h: View.OnLongClickListener? = null

    /**
     * 拖动的拖动侦听器
     */
    private var i: OnItemDragListener? = null

    /**
     * 滑动监听器
     */
    private var j: OnItemSwipeListener? = null

    /**
     * View id of the drag handle inside each item; 0 means no handle, as c() reports.
     */
    private var d = 0

    private val l_2: BaseQuickAdapter<*, *> = baseQuickAdapter

    /**
     * Set once init finishes; f reads it through h() to pick a long-click listener over a touch
     * listener.
     */
    private var k = false

    init {
        e()
        k = true
    }

    /**
     * With 5 items, 0 to 4 pass while 5 and -1 fail.
     */
    private fun d(position: Int): Boolean {
        return position >= 0 && position < l_2.data.size
    }

    private fun e() {
        itemTouchHelperCallback = DragAndSwipeCallback(this)
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
    }

    /**
     * Position 3 with 1 header gives index 2; a holder with no position (-1) gives a negative
     * index that d rejects.
     */
    protected fun b(viewHolder: RecyclerView.ViewHolder): Int {
        return viewHolder.adapterPosition - l_2.headerLayoutCount
    }

    fun g(): Boolean {
        return b
    }

    fun i(): Boolean {
        return c
    }

    /**
     * 绑定recyclerview
     */
    fun a(recyclerView: RecyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    open fun h(): Boolean {
        return k
    }

    open fun c(): Boolean {
        return d != 0
    }

    /**
     * 使用[BaseViewHolder]绑定拖动事件
     *
     * @param holder [BaseViewHolder]
     */
    fun f(holder: BaseViewHolder) {
        // Nothing is wired unless b is set and a handle id exists; a missing handle view is
        // skipped.
        if (b && c()) {
            val touchView: View? = holder.itemView.findViewById<View>(d)
            if (touchView != null) {
                touchView.setTag(R.id.BaseQuickAdapter_viewholder_support, holder)
                if (h()) {
                    touchView.setOnLongClickListener(h)
                } else {
                    touchView.setOnTouchListener(g)
                }
            }
        }
    }

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    open fun j(viewHolder: RecyclerView.ViewHolder) {
        i?.onItemDragStart(viewHolder, b(viewHolder))
    }

    /**
     * Called when a view is dragging to a position.
     *
     * @param source The source ViewHolder.
     * @param target The target ViewHolder.
     */
    open fun k(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        val from = b(source)
        val to = b(target)

        // If either end is a header or footer, neither the list nor the adapter changes.
        if (d(from) && d(to)) {
            // Adjacent swaps shift the items in between by one: from 1 to 4 swaps (1,2), (2,3),
            // (3,4); from 4 to 1 swaps (4,3), (3,2), (2,1).
            if (from < to) {
                for (i in from until to) {
                    Collections.swap(l_2.data, i, i + 1) // Change your array's order
                }
            } else {
                for (i in from downTo to + 1) {
                    Collections.swap(l_2.data, i, i - 1) // Change your array's order
                }
            }
            // Raw adapter positions are used here because the adapter counts header views that the
            // data list lacks.
            l_2.notifyItemMoved(source.adapterPosition, target.adapterPosition)
        }
        // Runs even when the move was rejected, so the indices may lie outside the list.
        i?.onItemDragMoving(source, from, target, to)
    }

    /**
     * Called when a view drag ended.
     *
     * @param viewHolder The draging [RecyclerView.ViewHolder].
     */
    open fun l(viewHolder: RecyclerView.ViewHolder) {
        i?.onItemDragEnd(viewHolder, b(viewHolder))
    }

    /**
     * Triggered when a view holder is swiped.
     *
     * @param viewHolder The holder of the view to swipe.
     */
    open fun m(viewHolder: RecyclerView.ViewHolder) {
        if (c) {
            j?.onItemSwipeStart(
                viewHolder,
                b(viewHolder)
            )
        }
    }

    open fun n(viewHolder: RecyclerView.ViewHolder) {
        if (c) {
            j?.clearView(
                viewHolder,
                b(viewHolder)
            )
        }
    }

    open fun o(viewHolder: RecyclerView.ViewHolder) {
        val position = b(viewHolder)
        // Removal and notification happen whatever c is; c gates only the listener, which gets the
        // data index.
        if (d(position)) {
            l_2.data.removeAt(position)
            l_2.notifyItemRemoved(viewHolder.adapterPosition)
            if (c) {
                j?.onItemSwiped(viewHolder, position)
            }
        }
    }

    open fun p(
        canvas: Canvas?,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
        // Offsets pass through with no position conversion.
        if (c) {
            j?.onItemSwipeMoving(
                canvas, viewHolder, dX, dY, isCurrentlyActive
            )
        }
    }
}
