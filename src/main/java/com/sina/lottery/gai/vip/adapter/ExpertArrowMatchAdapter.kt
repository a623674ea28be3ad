/*
 * Binds each match item to the VIP match row. It hands the bean to the data binding, loads both
 * team logos through FrescoUtils, and fills in the score text itself.
 */
package com.sina.lottery.gai.vip.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemVipMatchBinding
import com.sina.lottery.gai.vip.entity.ExpertArrowMatchBean
import com.sina.lottery.sports.R

class ExpertArrowMatchAdapter(list: MutableList<ExpertArrowMatchBean>) :
    BaseSupportLoadMoreAdapter<ExpertArrowMatchBean, BaseDataBindingHolder<ItemVipMatchBinding>>(R.layout.item_vip_match, list) {
    private val matchList:MutableList<ExpertArrowMatchBean> =list

    override fun convert(holder: BaseDataBindingHolder<ItemVipMatchBinding>, item: ExpertArrowMatchBean) {
        holder.dataBinding?.apply {
            this.match=item
            FrescoUtils.setImageUriString(teamLogo1,item.logo1)
            FrescoUtils.setImageUriString(teamLogo2,item.logo2)
            // The row reads VS only when both scores are null or empty. If either score has a
            // value, both go into the "a : b" form, so scores 2 and 1 show as "2 : 1".
            if (item.score1.isNullOrEmpty() && item.score2.isNullOrEmpty()){
                scoreTv.text="VS"
            }else{
                scoreTv.text="${item.score1} : ${item.score2}"
            }
        }
    }

}
