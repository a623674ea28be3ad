/*
 * Builds a horizontal, swipeable row from a list of NewsOpenEntity items. setData inflates the row
 * layout into this frame and gives the list a horizontal layout manager. It adds an adapter that
 * draws each item's title and picture, and sends a tapped item to the open service looked up
 * through Router. It returns the view itself, so a caller can add it straight into a parent.
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.ViewRvWithIndicatorBinding
import com.sina.lottery.common.entity.NewsOpenEntity
import com.sina.lottery.common.frame.IOpenService

/** A horizontal row of nav buttons (icon and title); a tap opens what the button points at. */
class HorizontalRvAndIndicatorView(private val ctx: Context) : FrameLayout(ctx) {
    fun setData(items: List<NewsOpenEntity>): View {
        val binding: ViewRvWithIndicatorBinding =
            DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_rv_with_indicator, this, true)
        binding.navRv.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        // The adapter gets its own copy of items, while a click reads the caller's items by the
        // same position.
        val adapter = object : BaseQuickAdapter<NewsOpenEntity, BaseViewHolder>(R.layout.item_rv_nav, items.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: NewsOpenEntity) {
                // A null title shows as empty text instead of failing.
                holder.setText(R.id.tvNavTitle, item.title ?: "")
                FrescoUtils.setImageUriString(holder.getView<SimpleDraweeView>(R.id.ivNavIcon), item.pic)
            }
        }
        // When the service lookup yields null, the tap does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            (Router.getService("/app/openService") as IOpenService?)?.open(ctx, items[position])
        }
        binding.navRv.adapter = adapter
        return this
    }
}
