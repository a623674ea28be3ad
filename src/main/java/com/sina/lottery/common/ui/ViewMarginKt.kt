/*
 * Extension helpers that make room for the status bar. One gives BaseActivity a translucent, white
 * status bar. The other three offset or resize a view by the status bar height. Each of those
 * three does nothing when the reported height is 0 or less.
 */
@file:JvmName("ViewMarginKt")

package com.sina.lottery.common.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.sina.lottery.base.utils.display.DensityUtils
import com.sina.lottery.base.utils.display.StatusBarUtil

fun BaseActivity.setStatusBarStyle(){
    StatusBarUtil.setTranslucentStatus(this)
    StatusBarUtil.setStatusBarColor(this, true, Color.WHITE)
}

/**
 * The top margin becomes status bar height plus size converted from dp, for example 60 px +
 * dp2px(8f). It applies only when the view's params support margins.
 */
fun View.addStatusBarTopMargin(size:Float = 0f){
    val statusHeight = DensityUtils.getStatusBarHeight()
    if (statusHeight>0){
        val layoutParam = layoutParams
        if (layoutParam is ViewGroup.MarginLayoutParams){
            layoutParam.topMargin = statusHeight + SizeUtils.dp2px(size)
            layoutParams = layoutParam
        }
    }
}

/**
 * Changes the parent's height rather than any margin: parent height = status height + this view's
 * params height, for example 60 + 150 = 210. A parent that is not a ViewGroup makes the cast
 * throw.
 */
fun View.setMarginTop(){

    val statusHeight = DensityUtils.getStatusBarHeight()
    if (statusHeight>0){
        val itemHeight = this.layoutParams.height

        val newHeight = statusHeight+itemHeight
        LogUtils.dTag("ViewMargin","total${newHeight}--view${itemHeight}status${statusHeight}")
        val layoutParam = this.parent as ViewGroup
        val layoutP = layoutParam.layoutParams
        layoutP.height = newHeight
        layoutParam.layoutParams = layoutP
    }
}

/**
 * Same result as addStatusBarTopMargin(7f).
 */
fun View.setMarginTopBigger(){
    val statusHeight = DensityUtils.getStatusBarHeight()
    if (statusHeight>0){
        val layoutParam = layoutParams
        if (layoutParam is ViewGroup.MarginLayoutParams){
            layoutParam.topMargin = statusHeight + SizeUtils.dp2px(7f)
            layoutParams = layoutParam
        }
    }
}
