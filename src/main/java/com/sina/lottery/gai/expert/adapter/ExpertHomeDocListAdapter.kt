/*
 * Binds each expert document entity to a list row. The row shows the expert header, the first
 * recommended match, rank, title, game type, sale deadline, price with an optional coupon price,
 * and a close marker. A debounced tap on the row first records analytics through trackDocClick and
 * then opens the document detail. The caller sets typeCode, gameType and fromPage, and they are
 * read only at click time to choose the analytics event. Rows are recycled, so convert sets
 * visibility, selection and paint flags in every branch, and no row keeps state from an earlier
 * item.
 */
package com.sina.lottery.gai.expert.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.listener.DebouncedClickListener
import com.sina.lottery.base.statistics.EventTracker
import com.sina.lottery.base.utils.DateUtils
import com.sina.lottery.base.utils.format.PriceUtils
import com.sina.lottery.base.utils.format.StringUtils
import com.sina.lottery.common.entity.ItemExpertDocEntity
import com.sina.lottery.common.ui.ExpertView
import com.sina.lottery.common.ui.bindRank
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.utils.frame.IntentUtil
import com.sina.lottery.sports.R

class ExpertHomeDocListAdapter(list: MutableList<ItemExpertDocEntity>) : BaseSupportLoadMoreAdapter<ItemExpertDocEntity, BaseViewHolder>(R.layout.item_sports_lottery_expert_doc, list) {
    private var docList: MutableList<ItemExpertDocEntity> = list
    /**
     * Read only by trackDocClick. A value is reported in the list click event only when it
     * contains "15".
     */
    var typeCode: String? = null
    var gameType: String? = null
    /**
     * Page key that decides which click events fire, such as "news_homepage", "total_expert_docs"
     * or "free_expert_docs".
     */
    var fromPage: String? = null
    override fun convert(helper: BaseViewHolder, entity: ItemExpertDocEntity) {
        val container: View = helper.getView(R.id.item_doc_list_container)
        val expertView = helper.getView<ExpertView>(R.id.expertView)
        val title = helper.getView<TextView>(R.id.docTitle)
        val docGameType = helper.getView<TextView>(R.id.tvGameType)
        val docEndTime = helper.getView<TextView>(R.id.tvDocEndTime)
        val docPriceTv = helper.getView<TextView>(R.id.tvDocPrice)
        val rankValue = helper.getView<TextView>(R.id.rankValue)
        val rankTip = helper.getView<TextView>(R.id.rankTag)
        val matchDate = helper.getView<TextView>(R.id.match_date)
        val matchLeague = helper.getView<TextView>(R.id.match_league)
        val matchTeam1 = helper.getView<TextView>(R.id.tvTeam1)
        val matchTeam2 = helper.getView<TextView>(R.id.tvTeam2)
        val recIcon = helper.getView<ImageView>(R.id.recommendFlag)
        val afterCouponPriceTv = helper.getView<TextView>(R.id.tvAfterCouponPrice)
        val matchContainer = helper.getView<ConstraintLayout>(R.id.match_container)
        val close = helper.getView<TextView>(R.id.tvClose)

        expertView.bindExpert(entity)
        recIcon.visibility = if (entity.isRecommend) View.VISIBLE else View.GONE
        val recommendMatchList = entity.recommendMatch
        // The match block is hidden when there is no recommended match or when the type is "zc".
        // Otherwise only the first entry of the list is shown.
        if (recommendMatchList == null || recommendMatchList.isEmpty() || TextUtils.equals("zc", entity.typeInfo?.type)) {
            matchContainer.visibility = View.GONE
        } else {
            matchContainer.visibility = View.VISIBLE
            val rec = recommendMatchList[0]
            matchDate.text = rec.matchTimeMDHM
            matchLeague.text = rec.league
            // Each team name goes through StringUtils.ellipsize with a limit of 5.
            matchTeam1.text = StringUtils.ellipsize(rec.team1, 5)
            matchTeam2.text = StringUtils.ellipsize(rec.team2, 5)
        }

        //榜单信息
        bindRank(entity.typeInfo, rankTip, entity.orderTypeCn, rankValue, entity.orderRankValue)

        //方案标题
        title.text = if (TextUtils.isEmpty(entity.title)) " " else entity.title
        title.includeFontPadding = false

        //玩法名称
        val typeInfo = entity.typeInfo
        // This local shadows the adapter's gameType field. The field, not this value, is what
        // trackDocClick sends as the game_type parameter.
        val gameType = typeInfo?.gameTypeCn ?: ""
        docGameType.text = gameType

        //截止时间
        if (!TextUtils.isEmpty(entity.saleTimeFormat)) {
            // saleTimeFormat is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and converted by
            // DateUtils.toDisplayTime. The result fills the placeholder in doc_sale_end_time. An
            // empty value hides the line.
            val timeString = DateUtils.toDisplayTime(DateUtils.parseTime(entity.saleTimeFormat, "yyyy-MM-dd HH:mm:ss"))
            val saleEndTime = String.format(BaseApplication.instance.getString(R.string.doc_sale_end_time), timeString)
            docEndTime.text = saleEndTime
            docEndTime.visibility = View.VISIBLE
        } else {
            docEndTime.visibility = View.GONE
        }

        // Reset on every bind because the free and paid branches below both reuse this view.
        docPriceTv.visibility = View.VISIBLE
        //价格
        if (entity.price == 0L) {
            //免费
            docPriceTv.text = BaseApplication.instance.getString(R.string.expert_doc_for_free)
            // Only a price of exactly 0 counts as free. Setting paintFlags to 0 clears every paint
            // flag, not only strike-through, so recycled rows lose a leftover strike.
            afterCouponPriceTv.visibility = View.GONE
            docPriceTv.isSelected = false
            docPriceTv.paintFlags = 0
        } else {
            // For example, a price of 30 shows "30" followed by the order_unit string.
            docPriceTv.text = entity.price.toString() + BaseApplication.instance.getString(R.string.order_unit)
            if (!TextUtils.isEmpty(entity.couponPrice)) {
                // couponPrice is text. A non-numeric value gives null and falls into the no-coupon
                // branch, so only a parseable number such as "12.5" shows "券后" plus the formatted
                // 12.5 plus "炮弹".
                val couponVal = entity.couponPrice.toDoubleOrNull()
                if (couponVal != null) {
                    //有优惠券
                    afterCouponPriceTv.text = "券后" + PriceUtils.formatNumber(couponVal) + "炮弹"
                    afterCouponPriceTv.visibility = View.VISIBLE
                    docPriceTv.isSelected = true
                    // With a valid coupon, the original price is struck through and marked
                    // selected, and the after-coupon price appears beside it.
                    docPriceTv.paintFlags = docPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    afterCouponPriceTv.visibility = View.GONE
                    docPriceTv.isSelected = false
                    docPriceTv.paintFlags = 0
                }
            } else {
                //无优惠券
                afterCouponPriceTv.visibility = View.GONE
                docPriceTv.isSelected = false
                docPriceTv.paintFlags = 0
            }
        }
        // Whether the close marker shows is decided entirely by entity.showClose().
        close.visibility = if (entity.showClose()) View.VISIBLE else View.GONE

        // A new listener is set on each bind, so it captures the entity now bound to this recycled
        // row.
        container.setOnClickListener(object : DebouncedClickListener() {
            override fun exeClick(v: View) {
                trackDocClick()
                IntentUtil.toDocDetail(context, entity.expertId, entity.newsId, entity.title)
            }
        })
    }

    /**
     * Sends "homepage_scheme" when fromPage is "news_homepage". Separately, when typeCode contains
     * "15", it sends a list event for "total_expert_docs" (with game_type) or "free_expert_docs".
     * Because fromPage holds one value, at most one event fires per click.
     */
    private fun trackDocClick() {
        if (TextUtils.equals(fromPage, "news_homepage")) {
            EventTracker.onEvent(BaseApplication.instance, "homepage_scheme")
        }
        if (typeCode != null) {
            // This is a substring test, so codes such as "115" or "150" also match.
            if (typeCode!!.contains("15")) {
                when (fromPage) {
                    "total_expert_docs" -> EventTracker.onEventWithParam(
                        BaseApplication.instance,
                        "schemelist_click",
                        "game_type",
                        "" + gameType
                    )
                    "free_expert_docs" -> EventTracker.onEvent(
                        BaseApplication.instance,
                        "schemelistfree_click"
                    )
                }
            }
        }
    }

}
