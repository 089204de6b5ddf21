package com.melritec.libcomment.dialog

import android.app.AlertDialog
import android.content.Context
import com.melritec.libcomment.R

/**
 * The report sheet: the user picks why the content is reported; [onReason] gets the reason's code
 * (1 spam or ads, 2 abuse, 3 false information).
 */
class ReportReasonDialog(private val context: Context, private val onReason: (Int) -> Unit) {
    fun show(): AlertDialog {
        val reasons = arrayOf(
            context.getString(R.string.community_report_spam),
            context.getString(R.string.community_report_abuse),
            context.getString(R.string.community_report_false)
        )
        return AlertDialog.Builder(context)
            .setTitle(R.string.community_report_title)
            .setItems(reasons) { dialog, which ->
                dialog.dismiss()
                onReason(which + 1)
            }
            .show()
    }
}
