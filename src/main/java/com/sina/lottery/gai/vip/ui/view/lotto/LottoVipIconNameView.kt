/*
 * Inflates the avatar-and-name layout and fills in the image and the name in setIconAndName.
 */
package com.sina.lottery.gai.vip.ui.view.lotto

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.sports.R

/** An expert's avatar and name. */
class LottoVipIconNameView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(ctx, attrs, defStyleAttr) {
    private val iconView: SimpleDraweeView
    private val nameView: TextView

    init {
        View.inflate(ctx, R.layout.view_lotto_vip_icon_name, this)
        iconView = findViewById(R.id.ivExpertIcon)!!
        // The !! throws at construction if the layout lacks this id.
        nameView = findViewById(R.id.tvExpertName)!!
    }

    fun setIconAndName(icon: String, name: String) {
        // A blank address is loaded as Uri.EMPTY, so the view always gets an image source and
        // never the blank string.
        if (icon.isBlank()) FrescoUtils.setImageUriAuto(iconView, Uri.EMPTY) else FrescoUtils.setImageUriString(iconView, icon)
        nameView.text = name
    }
}
