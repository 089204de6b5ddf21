/*
 * Lets the member pick how many hours before a plan buys they are reminded. Each entry of OPTIONS
 * becomes one checkable row, and the row whose hours equal timeType is checked. A tap only passes
 * that row's hours to the listener set with setOnSelectListener; the dialog stays open. With the
 * default timeType of 0 no row is checked.
 */
package com.melritec.mdtrade.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.melritec.trade.R

/**
 * Picks when the member is reminded before a plan buys: 1, 6 or 12 hours ahead. The current
 * choice is checked; a tap reports the hours (the caller dismisses the dialog once the server
 * has them).
 */
class DcaSetPushTimeDialog(private val timeType: Int = 0) : DialogFragment() {
    private var listener: ((Int) -> Unit)? = null

    fun setOnSelectListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun show(activity: Activity?) {
        val fragmentActivity = activity as? FragmentActivity ?: return
        // Showing a dialog after the activity has saved its state would throw, so in that case the
        // dialog is not shown at all.
        if (fragmentActivity.supportFragmentManager.isStateSaved) return
        show(fragmentActivity.supportFragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        for ((hours, label) in OPTIONS) {
            val row = CheckedTextView(context)
            row.gravity = Gravity.CENTER_VERTICAL
            // Gives each row a minimum height of 48dp, converted to pixels by the screen density;
            // at density 3 that is 144 px.
            row.minHeight = (48 * resources.displayMetrics.density).toInt()
            row.setText(label)
            row.isChecked = hours == timeType
            row.tag = hours
            row.setOnClickListener { listener?.invoke(hours) }
            list.addView(row)
        }
        return list
    }

    companion object {
        const val TAG = "DcaSetPushTimeDialog"
        private val OPTIONS = listOf(
            1 to R.string.dca_create_one_hour_ago,
            6 to R.string.dca_create_six_hour_ago,
            12 to R.string.dca_create_twelve_hour_ago
        )
    }
}
