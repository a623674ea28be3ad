/*
 * Fills a two-button dialog layout from the constructor's texts when the dialog is created, and
 * wires both buttons. onCancel may be null, in which case cancel only closes the dialog; onConfirm
 * is required.
 */
package com.sina.lottery.common.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sina.lottery.common.R

/**
 * Asks the user named userName to agree to content: cancel closes the dialog and runs onCancel
 * (if any), confirm closes it and runs onConfirm.
 */
class AgreementDialog(
    context: Context,
    private val title: String,
    private val userName: String,
    private val content: String,
    private val cancelText: String,
    private val confirmText: String,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: () -> Unit
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_two_button_dialog)
        findViewById<TextView>(R.id.dialog_title).text = title
        val user = findViewById<TextView>(R.id.dialog_user)
        user.text = userName
        // An empty userName hides the user line instead of leaving a blank row.
        user.visibility = if (userName.isEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.dialog_content).text = content
        val cancel = findViewById<TextView>(R.id.dialog_cancel)
        cancel.text = cancelText
        cancel.setOnClickListener {
            // The dialog is dismissed first, so each callback runs after it has closed.
            dismiss()
            onCancel?.invoke()
        }
        val confirm = findViewById<TextView>(R.id.dialog_confirm)
        confirm.text = confirmText
        confirm.setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
