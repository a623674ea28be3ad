/*
 * Shows one row per matrix entry, copying six prepared values straight into the row's text views
 * with no formatting.
 */
package com.sina.lottery.gai.lotto.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.gai.databinding.ItemMatrixInfoBinding
import com.sina.lottery.gai.lotto.entity.MatrixEntity
import com.sina.lottery.sports.R

class MatrixInfoAdapter(
    val list: MutableList<MatrixEntity>
) : BaseQuickAdapter<MatrixEntity, BaseDataBindingHolder<ItemMatrixInfoBinding>>(
    R.layout.item_matrix_info, list
) {

    override fun convert(holder: BaseDataBindingHolder<ItemMatrixInfoBinding>, item: MatrixEntity) {
        val bind = holder.dataBinding

        if (bind != null) {
            // Unlike HistoryOpenAdapter and NumberAndYLAdapter, this adapter puts no dash in for
            // missing values, so each field shows exactly what the entity holds.
            bind.tvMatrixNumber.text = item.numberCount
            bind.tvUnitBefore.text = item.unitCountBefore
            bind.tvMoneyBefore.text = item.moneyBefore
            bind.tvUnitAfter.text = item.unitCountAfter
            bind.tvMoneyAfter.text = item.moneyAfter
            bind.tvPercentInfo.text = item.percent
        }
    }
}
