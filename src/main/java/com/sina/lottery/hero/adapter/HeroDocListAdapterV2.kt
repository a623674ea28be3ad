/*
 * Renders hero document rows, filling a HeroView with the author's details and a DocView with the
 * title, game type, sale time, close flag, price and coupon price. The item's result code decides
 * the stamp image. Codes 1, 2 and 3 each show their own drawable and blank the price given to
 * DocView. Code 0, an unknown code or a missing result hides the stamp and keeps the price.
 */
package com.sina.lottery.hero.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sina.lottery.common.entity.HeroItemDocEntity
import com.sina.lottery.common.ui.HeroView
import com.sina.lottery.common.ui.doc.DocView
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.hero.R

class HeroDocListAdapterV2(list: List<HeroItemDocEntity>) : BaseSupportLoadMoreAdapter<HeroItemDocEntity, BaseViewHolder>(R.layout.item_hero_doc_list, list) {
    override fun convert(holder: BaseViewHolder, item: HeroItemDocEntity) {
        val containerLayout: ConstraintLayout = holder.getView(R.id.cl_item_doc_container)

        val ivResult: ImageView = holder.getView(R.id.iv_item_doc_result)

        val heroView: HeroView = holder.getView(R.id.heroView)
        val docView: DocView = holder.getView(R.id.docView)

        heroView.setHeroInfo(item.heroId, item.heroName, item.heroLogo, item.isSport, item.heroTags, item.heroHashTags)
        // A missing typeInfo or a null gameTypeCn leaves the type as an empty string.
        var type = ""
        if (item.typeInfo != null)
            type = item.typeInfo.gameTypeCn ?: ""
        var price = item.price
        // Example: result "2" shows the second stamp and passes "" instead of item.price to
        // DocView; every branch sets visibility, since rows are reused.
        if (item.result != null && !TextUtils.isEmpty(item.result.result)) {
            ivResult.visibility = View.VISIBLE
            when (item.result.result) {
                "0" -> {
                    ivResult.visibility = View.GONE
                }
                "1" -> {
                    ivResult.visibility = View.VISIBLE
                    ivResult.setImageResource(R.drawable.icon_hero_doc_result_hong)
                    price = ""
                }
                "2" -> {
                    ivResult.visibility = View.VISIBLE
                    ivResult.setImageResource(R.drawable.icon_hero_doc_result_hei)
                    price = ""
                }
                "3" -> {
                    ivResult.visibility = View.VISIBLE
                    ivResult.setImageResource(R.drawable.icon_hero_doc_result_zou)
                    price = ""
                }
                else -> {
                    ivResult.visibility = View.GONE
                }
            }
        } else {
            ivResult.visibility = View.GONE
        }
        docView.bindDoc(item.title, type, item.saleTime, item.showClose(), price, item.couponPrice)
    }

}
