package com.sina.lottery.common.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sina.lottery.common.R

/**
 * A title, an optional content line and a confirm button; the cancel button shows only when its
 * text is given. Either button closes the dialog; confirm then runs onConfirm.
 */
class ConfirmDialog2(
    context: Context,
    private val title: String,
    private val content: String,
    private val confirmText: String,
    private val cancelText: String?,
    private val onConfirm: () -> Unit
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_two_button_dialog)
        findViewById<TextView>(R.id.dialog_title).text = title
        val contentView = findViewById<TextView>(R.id.dialog_content)
        contentView.text = content
        contentView.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        val cancel = findViewById<TextView>(R.id.dialog_cancel)
        cancel.text = cancelText
        cancel.visibility = if (cancelText.isNullOrEmpty()) View.GONE else View.VISIBLE
        cancel.setOnClickListener { dismiss() }
        val confirm = findViewById<TextView>(R.id.dialog_confirm)
        confirm.text = confirmText
        confirm.setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
