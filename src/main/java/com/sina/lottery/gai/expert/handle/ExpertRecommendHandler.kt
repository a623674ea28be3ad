/*
 * Builds the recommended-experts view of an expert home: a horizontal row of avatars and names. A
 * tap on an avatar opens that expert, and the more link opens the expert list for this handler's
 * type.
 */
package com.sina.lottery.gai.expert.handle

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.common.entity.ItemExpertEntity
import com.sina.lottery.gai.utils.frame.IntentUtil
import com.sina.lottery.sports.R

/**
 * The recommended experts of an expert home: a row of avatars (a tap opens the expert) under a
 * heading whose "more" opens the expert list of the home's type.
 */
class ExpertRecommendHandler(private val context: Context, private val fragmentManager: FragmentManager?, private val type: String) :
    ExpertHeaderHandler(context) {

    fun <T> createRecommendView(data: T): View? {
        // Any non-list or empty list yields null, so no view is built. The list elements are
        // assumed to be ItemExpertEntity.
        if (data !is List<*> || data.isEmpty()) return null
        @Suppress("UNCHECKED_CAST")
        val experts = (data as List<ItemExpertEntity>).toMutableList()
        val root = getInflater().inflate(R.layout.view_expert_recommend, null) as LinearLayout
        root.findViewById<TextView>(R.id.tvRecommendMore).setOnClickListener { IntentUtil.toExpertList(context, type) }
        val list = root.findViewById<RecyclerView>(R.id.rvRecommendExperts)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = object : BaseQuickAdapter<ItemExpertEntity, BaseViewHolder>(R.layout.item_rv_nav, experts) {
            override fun convert(holder: BaseViewHolder, item: ItemExpertEntity) {
                // A null name shows as empty text.
                holder.setText(R.id.tvNavTitle, item.name ?: "")
                FrescoUtils.setImageUriString(holder.getView<SimpleDraweeView>(R.id.ivNavIcon), item.logo)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            IntentUtil.toExpertDetail(context, experts[position].expertId, experts[position].name)
        }
        list.adapter = adapter
        return root
    }
}
