/*
 * Builds the focus-banner section of the expert home header and keeps it for reuse. The first call
 * with list data inflates the banner layout and sizes it. Every call with list data then binds a
 * fresh adapter to the same banner. Tapping an item sends it to the open service taken from the
 * router. Autoplay can be started or stopped from outside.
 */
package com.sina.lottery.gai.expert.handle

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.sina.lottery.base.router.Router
import com.sina.lottery.common.adapter.FocusImageAdapter
import com.sina.lottery.common.entity.FocusOpenEntity
import com.sina.lottery.common.frame.IOpenService
import com.sina.lottery.common.ui.setPageHeight
import com.sina.lottery.sports.R
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

class ExpertFocusHandler(private val context: Context) : ExpertHeaderHandler(context) {
    private var bannerContainer: FrameLayout? = null
    private var banner: Banner<FocusOpenEntity, FocusImageAdapter>? = null
    private val openService = Router.getService("/app/openService") as IOpenService

    /**
     * Null items are ignored; any other item is cast to FocusOpenEntity before it is opened.
     */
    private fun openBannerItem(obj: Any?, position: Int) {
        if (obj != null) {
            openService?.open(context, obj as FocusOpenEntity)
        }
    }

    fun setBannerPlaying(isPlay: Boolean) {
        if (isPlay) {
            banner?.start()
        } else {
            banner?.stop()
        }
    }

    fun <T> createBannerView(bannerData: T): View? {
        // Non-list data, null included, yields null, so the caller adds no banner section.
        if (bannerData is MutableList<*>) {
            // The layout is inflated only once; later header reloads reuse this container and
            // banner instead of creating a second one.
            if (bannerContainer == null) {
                bannerContainer = getInflater().inflate(R.layout.include_banner, null) as FrameLayout?
                banner = bannerContainer?.findViewById<Banner<FocusOpenEntity, FocusImageAdapter>>(R.id.banner)
                banner?.let { setPageHeight(context, it) }
            }
            // The new adapter replaces the old data on every call; a loop time of 5000 ms moves
            // the banner to the next page every five seconds.
            banner?.isAutoLoop(true)?.setAdapter(FocusImageAdapter(bannerData as MutableList<FocusOpenEntity>))
                ?.setLoopTime(5000L)
                ?.setIndicator(RectangleIndicator(context))
                ?.setOnBannerListener { data, position ->
                    openBannerItem(data, position)
                }
            return bannerContainer
        }
        return null
    }
}
