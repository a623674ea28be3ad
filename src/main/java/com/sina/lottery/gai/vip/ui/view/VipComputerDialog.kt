/*
 * Dialog built on BaseDialog that shows one remote image, loaded with Fresco into the view that
 * initView finds.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.sina.lottery.base.dialog.BaseDialog
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.sports.R

/**
 *  爆算 弹窗
 */
class VipComputerDialog(ctx: Context) : BaseDialog(ctx) {

    /**
     * Depends on initView having already looked up image.
     */
    fun setImageUrl(url: String) {
        FrescoUtils.setImageUriString(image, url)
    }

    private var image: SimpleDraweeView? = null

    override fun getLayoutId(): Int {
      return R.layout.dialog_vip_computer
    }

    override fun initView(rootView: View) {
        image = rootView.findViewById(R.id.ivCompute)
    }
}
