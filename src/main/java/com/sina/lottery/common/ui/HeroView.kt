package com.sina.lottery.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.CustomHeroViewBinding
import com.sina.lottery.hero.router.HeroExpertRouter

/** A 彩神 (hero expert): avatar, name and tags; a tap opens the hero's page. */
class HeroView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: CustomHeroViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_hero_view, this, true)

    /** hashTags: tags by name, shown after the plain tags. */
    fun setHeroInfo(heroId: String?, name: String?, logo: String?, sport: Boolean, tags: List<String>?, hashTags: Map<String, String>?) {
        binding.tvHeroName.text = name ?: ""
        FrescoUtils.setImageUriString(binding.ivHeroLogo, logo)
        binding.tvHeroTags.text = (tags.orEmpty() + hashTags.orEmpty().values).joinToString(" ")
        setOnClickListener { HeroExpertRouter.openExpertPage(context, heroId, name) }
    }
}
