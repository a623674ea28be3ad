/*
 * Adapts a list of focus entries to a banner, giving each page a full-size Fresco image loaded
 * from the entry's picture address.
 */
package com.sina.lottery.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.common.entity.FocusOpenEntity
import com.youth.banner.adapter.BannerAdapter

/** The pictures of a banner, one page each. */
class FocusImageAdapter(list: MutableList<FocusOpenEntity>) : BannerAdapter<FocusOpenEntity, FocusImageAdapter.Holder>(list) {
    class Holder(val image: SimpleDraweeView) : RecyclerView.ViewHolder(image)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = SimpleDraweeView(parent.context)
        /**
         * The image fills the whole banner page in both directions.
         */
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(image)
    }

    override fun onBindView(holder: Holder, data: FocusOpenEntity, position: Int, size: Int) {
        // Only the picture is bound here; the entry's other fields go unused by this adapter.
        FrescoUtils.setImageUriString(holder.image, data.pic)
    }
}
