/*
 * Expense-record list screen. It supplies only a RecyclerConfig with the adapter, the request URL,
 * the item class and the display options; BaseRecyclerActivityV3 consumes that config to load and
 * show the list.
 */
package com.sina.lottery.gai.personal.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.common.ui.recycler.BaseRecyclerActivityV3
import com.sina.lottery.common.ui.recycler.RecyclerConfig
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.personal.adapter.ExpenseRecyclerAdapter
import com.sina.lottery.gai.personal.entity.ItemExpenseBean
import com.sina.lottery.sports.R

@Route(path = "/personal/expenseRecord")
class ExpenseRecyclerActivity : BaseRecyclerActivityV3<ItemExpenseBean>() {
    override fun buildConfig(): RecyclerConfig<ItemExpenseBean> = RecyclerConfig(
        adapter = ExpenseRecyclerAdapter(mutableListOf()),
        url = String.format(ShopApiUrls.ApiUrls.URL_EXPENSE_RECORD_LIST_V2, 1),
        clazz = ItemExpenseBean::class.java
    ).apply {
        // Each setter returns the config so the calls chain, and apply returns the configured
        // object from buildConfig. The fixed ids and codes are passed through unchanged.
        setListId(777)
            .setRefreshEnable(true)
            .setLoadMoreEnable(true)
            .setShowTitleBar(true)
            .setShowEmptyView(true)
            .setShowBack(true)
            .setTitle(resources.getString(R.string.order_expense_record))
            .setEmptyText(resources.getString(R.string.order_no_record))
            .setEmptyIcon(R.drawable.no_order_tip)
            .setEmptyCode(333)
            .setErrorCode(1212)
            .setNeedLogin(true)
    }
}
