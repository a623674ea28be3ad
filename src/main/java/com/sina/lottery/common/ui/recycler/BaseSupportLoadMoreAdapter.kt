package com.sina.lottery.common.ui.recycler

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter with a load-more footer (BaseRecyclerFragmentV3 drives it). It shows the list
 * it is given, the same instance, so a caller that edits its list and notifies sees the change.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseSupportLoadMoreAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    layoutResId: Int,
    list: List<T>? = null
) : BaseQuickAdapter<T, VH>(layoutResId, list as MutableList<T>?), LoadMoreModule
