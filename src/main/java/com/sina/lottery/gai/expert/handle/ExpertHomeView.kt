/*
 * Lists the screen operations an expert home calls: set up views, show or reset the header parts,
 * show the sale-type docs section, control the focus banner, and set the page index, progress and
 * errors.
 */
package com.sina.lottery.gai.expert.handle

import android.view.View
import com.sina.lottery.gai.expert.entity.ExpertHeaderEntity
import com.sina.lottery.gai.expert.entity.ExpertSaleType

interface ExpertHomeView {
    fun initView()
    fun showHeader(header: ExpertHeaderEntity)
    fun addHeader(view: View)
    fun resetHeaderState()
    fun showSaleType(saleType: ExpertSaleType)
    fun setFocusBannerPlaying(isPlay: Boolean)
    fun onPageIndexChanged(index: Int)
    fun showProgress(msg: String?)
    fun hideProgress()
    fun showError(msg: String?)
}
