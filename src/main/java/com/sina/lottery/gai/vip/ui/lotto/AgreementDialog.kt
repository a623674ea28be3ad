package com.sina.lottery.gai.vip.ui.lotto

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sina.lottery.base.dialog.BaseDialog
import com.sina.lottery.sports.R

/**
 * Asks the user to agree to an agreement before buying: its title, a text naming it (a tap opens
 * it), agree (runs onConfirm and closes) or cancel.
 */
class AgreementDialog(
    context: Context,
    private val onConfirm: (View) -> Unit,
    private val onLinkClick: (View?) -> Unit
) : BaseDialog(context) {
    // Set by initView, which BaseDialog calls while it is built: no initializer may reset them.
    private lateinit var titleView: TextView
    private lateinit var contentView: TextView

    override fun getLayoutId(): Int = R.layout.dialog_lotto_vip_agreement

    override fun initView(layoutView: View) {
        titleView = layoutView.findViewById(R.id.tvAgreementTitle)!!
        contentView = layoutView.findViewById(R.id.tvAgreementContent)!!
        contentView.setOnClickListener { v -> onLinkClick(v) }
        layoutView.findViewById<View>(R.id.tvAgree)!!.setOnClickListener { v ->
            dismiss()
            onConfirm(v)
        }
        layoutView.findViewById<View>(R.id.tvCancel)!!.setOnClickListener { dismiss() }
    }

    fun setup(title: String, content: CharSequence) {
        titleView.text = title
        contentView.text = content
    }
}
