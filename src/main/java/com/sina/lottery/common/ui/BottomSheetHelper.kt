/*
 * Call this before the dialog shows. On show it sets skipCollapsed, so a drag down dismisses the
 * sheet rather than stopping at the collapsed height, and then expands the sheet.
 */
package com.sina.lottery.common.ui

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheets that open fully expanded and close without stopping half way.
 */
object BottomSheetHelper {
    fun setupBottomSheet(dialog: BottomSheetDialog) {
        dialog.setOnShowListener {
            // Without the Material sheet container, the dialog is left unchanged.
            val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
