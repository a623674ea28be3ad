/*
 * Receives the loaded slide image entity, or a notice that loading failed.
 */
package com.sina.lottery.common.biz

import com.sina.lottery.common.entity.SlideImgEntity

interface SlideImgListener {
    fun onSlideImgLoaded(slideImg: SlideImgEntity)
    fun onSlideImgFailed()
}
