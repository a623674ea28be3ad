/*
 * Both binding paths end in show, which fills the inflated layout. A null name or tag becomes
 * empty text, and the tag or record view is hidden when it is empty or not asked for. The avatar
 * is loaded through FrescoUtils from the logo string.
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.CustomExpertViewBinding
import com.sina.lottery.common.entity.ItemExpertDocEntity
import com.sina.lottery.common.entity.ItemExpertEntity
import com.sina.lottery.common.entity.ZhanJiBean

/** An expert's avatar, name, tag and record, in doc rows and expert rows. */
class ExpertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: CustomExpertViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_expert_view, this, true)

    private fun show(name: String?, logo: String?, tag: String?, zhanJi: ZhanJiBean?, showTag: Boolean, showZhanJi: Boolean) {
        binding.tvExpertName.text = name ?: ""
        FrescoUtils.setImageUriString(binding.ivExpertLogo, logo)
        binding.tvExpertTag.text = tag ?: ""
        binding.tvExpertTag.visibility = if (showTag && !tag.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Joins the non-null, non-empty football, basketball and red record tags with a space. For
        // example, "A", null and "" give "A", and all empty hides the view.
        val record = listOfNotNull(zhanJi?.footballZhanJiTag, zhanJi?.basketballZhanJiTag, zhanJi?.redZhanJiTag)
            .filter { it.isNotEmpty() }.joinToString(" ")
        binding.tvExpertZhanJi.text = record
        binding.tvExpertZhanJi.visibility = if (showZhanJi && record.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** The expert of a doc row. */
    fun bindExpert(doc: ItemExpertDocEntity) {
        // A doc row always asks for both the tag and the record.
        bindDocExpert(doc, true)
    }

    fun bindDocExpert(doc: ItemExpertDocEntity, showZhanJi: Boolean) {
        // The expert's own name and logo on the doc take precedence, falling back to the doc's
        // name and logo. The tag is always asked for but stays hidden when empty.
        show(doc.expertName ?: doc.name, doc.expertLogo ?: doc.logo, doc.expertTag, doc.zhanJi, true, showZhanJi)
    }

    /** An expert row: the tag and record each when asked for; detail adds the doc count. */
    fun bindExpert(expert: ItemExpertEntity, showTag: Boolean, showZhanJi: Boolean, showDetail: Boolean) {
        // For example, with detail on and 3 docs on sale, the name becomes the expert's name, " ·
        // ", then the formatted string with "3". A count of 0, or detail off, shows the name
        // alone.
        val name = if (showDetail && expert.onlineNewsCount > 0) {
            expert.name + " · " + context.getString(R.string.expert_docs_on_sale, expert.onlineNewsCount.toString())
        } else expert.name
        show(name, expert.logo, expert.tag, expert.zhanJi, showTag, showZhanJi)
    }
}
