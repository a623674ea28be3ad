/*
 * Gives a view full width and sets its height from the page_padding_horizontal dimension,
 * replacing its layout params with new FrameLayout params.
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sina.lottery.common.R

private val pageMargin: Int = R.dimen.page_padding_horizontal
fun setPageHeight(context: Context, view: View){
    val pageMarginInt:Int = context.resources.getDimension(pageMargin).toInt()
    var cardHeight = pageMarginInt
    // A dimension under 1 px truncates to 0, and then a fixed 400 px is used instead.
    if (cardHeight ==0 ){
        cardHeight = 400
    }
    val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight)
    view.layoutParams = layoutParams
}
