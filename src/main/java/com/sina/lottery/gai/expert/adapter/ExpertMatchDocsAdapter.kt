/*
 * Binds documents for a match into rows. Each row shows the expert avatar and platform logo, name,
 * record tags, title, game type, sale end time and price, and a tap on the avatar opens the expert
 * detail. Nullable and blank fields are turned into empty text, Uri.EMPTY or hidden views. That
 * way a recycled row never shows data from the item it held before. A price of 0 or below shows
 * the free text, and any other price shows the number followed by order_unit.
 */
package com.sina.lottery.gai.expert.adapter

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.sina.lottery.base.utils.DateUtils
import com.sina.lottery.common.entity.ItemExpertDocEntity
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.utils.frame.IntentUtil
import com.sina.lottery.sports.R

/**
 * No initial list is passed to the base adapter, only the row layout.
 */
class ExpertMatchDocsAdapter protected constructor() : BaseSupportLoadMoreAdapter<ItemExpertDocEntity,BaseViewHolder>(R.layout.item_expert_match_doc) {

    override fun convert(holder: BaseViewHolder, item: ItemExpertDocEntity) {
        item.let{
            val expertIcon = holder.getView<SimpleDraweeView>(R.id.expert_icon)
            //平台logo
            val expertPlatformIcon = holder.getView<SimpleDraweeView>(R.id.expert_platform_icon)
            //专家名称
            val expertName = holder.getView<TextView>(R.id.expert_name)
            //足球战绩
            val footballZhanjiTv = holder.getView<TextView>(R.id.zhanji_tag1_football)
            //篮球战绩
            val basketballZhanjiTv = holder.getView<TextView>(R.id.zhanji_tag1_basketball)
            //名人堂、连红、连中
            val zhanjiTag3Tv = holder.getView<TextView>(R.id.zhanji_tag2)
            val docTitle = holder.getView<TextView>(R.id.doc_title)
            val gameType = holder.getView<TextView>(R.id.game_type)
            val endTime = holder.getView<TextView>(R.id.doc_end_time)
            val priceTv = holder.getView<TextView>(R.id.doc_price)

            //大神推荐标签
            val recommendTv = holder.getView<ImageView>(R.id.recommend_flag)

            recommendTv.visibility = if (it.isRecommend) View.VISIBLE else View.INVISIBLE
            // A blank logo sets Uri.EMPTY instead of skipping the call, so a recycled avatar is
            // cleared.
            expertIcon.setImageURI(if (it.logo.isNullOrBlank()) Uri.EMPTY else Uri.parse(it.logo))

            // The platform logo is visible only for third-party platforms. INVISIBLE keeps its
            // space in the layout.
            expertPlatformIcon.visibility = if (it.platformIsThird) View.VISIBLE else View.INVISIBLE
            expertPlatformIcon.setImageURI(if(it.platformLogo.isNullOrBlank()) Uri.EMPTY else Uri.parse(it.platformLogo))

            expertName.text = it.name ?: ""
            // Each record tag is hidden when its text is null or blank. A missing zhanJi object
            // hides all three tags.
            it.zhanJi?.let{ zhanJi ->
                footballZhanjiTv.visibility = if(zhanJi.footballZhanJiTag.isNullOrBlank()) View.GONE else View.VISIBLE
                basketballZhanjiTv.visibility = if(zhanJi.basketballZhanJiTag.isNullOrBlank()) View.GONE else View.VISIBLE
                zhanjiTag3Tv.visibility = if(zhanJi.redZhanJiTag.isNullOrBlank()) View.GONE else View.VISIBLE

                footballZhanjiTv.text = zhanJi.footballZhanJiTag ?: ""
                basketballZhanjiTv.text = zhanJi.basketballZhanJiTag ?: ""
                zhanjiTag3Tv.text = zhanJi.redZhanJiTag ?: ""
            } ?: run {
                footballZhanjiTv.visibility = View.GONE
                basketballZhanjiTv.visibility = View.GONE
                zhanjiTag3Tv.visibility = View.GONE
            }
            docTitle.text = it.title ?: ""
            gameType.text = it.typeInfo?.gameTypeCn ?: ""

            // Stays empty when there is no sale time. Otherwise a "yyyy-MM-dd HH:mm:ss" value is
            // reformatted as "MM-dd HH:mm" and placed into doc_sale_end_time.
            var endTimeText = ""
            if (!it.saleTimeFormat.isNullOrBlank()){
                val date = DateUtils.parseTime(it.saleTimeFormat, "yyyy-MM-dd HH:mm:ss")
                val dateStr = DateUtils.formatTime(date, "MM-dd HH:mm")
                endTimeText = String.format(context.resources.getString(R.string.doc_sale_end_time),dateStr)
            }
            endTime.text = endTimeText

            //价格
            priceTv.text = when {
                //免费「免费」
                it.price <= 0L -> context.resources.getString(R.string.expert_doc_for_free)
                else -> it.price.toString() + context.resources.getString(R.string.order_unit)
            }

            // Only the avatar responds to taps. It opens the expert detail with this item's
            // expertId and name.
            expertIcon.setOnClickListener {
                IntentUtil.toExpertDetail(context, item.expertId, item.name)
            }
        }
    }



}
