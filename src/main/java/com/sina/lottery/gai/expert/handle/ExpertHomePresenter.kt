/*
 * Connects the header and sale loaders to the home view. Construction initialises the view, and
 * loadData starts both requests. Each result callback then forwards its data to the view.
 */
package com.sina.lottery.gai.expert.handle

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import com.sina.lottery.common.presenter.CommonPresenter
import com.sina.lottery.gai.expert.entity.ExpertHeaderEntity
import com.sina.lottery.gai.expert.entity.ExpertSaleType

class ExpertHomePresenter(
    context: Context,
    private val type: String,
    val viewControl: ExpertHomeView
) : CommonPresenter(context), ExpertHomeBiz.ExpertHomeBizListener, ExpertSaleBiz.ExpertSaleBizListener, LifecycleObserver {
    /**
     * Both loaders take this presenter as their listener, so their results arrive in the overrides
     * below.
     */
    private val homeBiz: ExpertHomeBiz = ExpertHomeBiz(context, type, this)
    private val saleBiz: ExpertSaleBiz = ExpertSaleBiz(context, type, this)

    init {
        viewControl.initView()
    }

    override fun onSaleTypeChanged(saleType: ExpertSaleType) {
        viewControl.showSaleType(saleType)
    }

    /**
     * Refresh and drag state are reset before the header is drawn, and the progress view is hidden
     * afterwards.
     */
    override fun onHeaderLoaded(header: ExpertHeaderEntity) {
        viewControl.resetHeaderState()
        viewControl.showHeader(header)
        viewControl.hideProgress()
    }

    /**
     * Progress is hidden first so that the error view takes its place.
     */
    override fun onLoadFailed() {
        viewControl.hideProgress()
        viewControl.showError("")
    }

    override fun onDestroy() {

    }

    fun loadData() {
        homeBiz.requestHeader()
        saleBiz.loadData()
    }
}
