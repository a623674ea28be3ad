/*
 * Declares an ARouter provider contract for showing a pay dialog for the given product codes.
 */
package com.sina.lottery.base.router.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IPayDialogBizService : IProvider {
    fun showPayDialog(context: Context, productCode: String, thirdProductCode: String, fromChase: Boolean)
}
