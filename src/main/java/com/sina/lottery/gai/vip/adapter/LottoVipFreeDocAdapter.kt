/*
 * Shows free plan documents in a list. Each row gets the expert's logo and name, plus the plan's
 * title, game type, issue and price. Two click handlers send the user either to the expert's
 * column page or to the document itself. hasBuy is fixed for the whole adapter and is passed
 * unchanged to every row's docView.
 */
package com.sina.lottery.gai.vip.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.base.router.Router
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemLottoVipDocFreeBinding
import com.sina.lottery.lotto.navigation.LottoDocNavigator
import com.sina.lottery.lotto.expert.entity.ItemDocEntity
import com.sina.lottery.sports.R

/**
 * 免费方案
 */
class LottoVipFreeDocAdapter(list: MutableList<ItemDocEntity>,
                                        private val hasBuy: Boolean) : BaseSupportLoadMoreAdapter<ItemDocEntity, BaseDataBindingHolder<ItemLottoVipDocFreeBinding>>(
    R.layout.item_lotto_vip_doc_free,
    list
) {
    private val docList: MutableList<ItemDocEntity>

  init {
      docList = list
    }

    override fun convert(holder: BaseDataBindingHolder<ItemLottoVipDocFreeBinding>, item: ItemDocEntity) {
        holder.dataBinding?.apply {
            // A null logo, name or game type becomes an empty string, so the custom views always
            // receive non-null text.
            iconName.setIconAndName(item.expertLogo?:"",item.expertName?:"")
            docView.setDocInfo(item.title,item.typeInfo?.gameTypeCn?:"",
                item.issueNo,"${item.price}","",null,this@LottoVipFreeDocAdapter.hasBuy
            )
            iconName.setOnClickListener {
                // The expert column route gets both expertId and expertName, so a tap with either
                // one null or empty does nothing.
                if (!item.expertId.isNullOrEmpty()&&!item.expertName.isNullOrEmpty()){
                    val map = HashMap<String,String>()
                    map["expertId"] = item.expertId
                    map["expertName"] = item.expertName
                    //跳转到专家专栏
                    Router.navigate("/lottoExpert/expertSubject",map)
                }
            }
            //观看方案
            docLayout.setOnClickListener {
                // The document opens through LottoDocNavigator with the adapter's context. Unlike
                // the expert tap above, this runs even when expertId is null.
                LottoDocNavigator.openDoc(
                    this@LottoVipFreeDocAdapter.context,item.newsId,item.title,item.expertId
                )
            }
        }

    }
}
