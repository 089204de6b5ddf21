package com.melritec.android.mdtrade.export.util

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.AppContext
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.trade.R

/**
 * The deal screen's first-use guide: how to pick the side, type, price and quantity. It is shown
 * once, when a counter's facts have loaded on a form that can place orders.
 */
object DealGuideHelper {
    const val TAG = "deal_guide"
    private const val KEY_SHOWN = "deal_guide_shown"

    private fun prefs() = AppContext.getContext().getSharedPreferences("deal_settings", Context.MODE_PRIVATE)

    /** Not shown yet, and the form has a counter loaded. */
    @JvmStatic
    fun canShowGuide(model: StockDealViewModel?): Boolean =
        model?.orderStockLive?.value != null && !prefs().getBoolean(KEY_SHOWN, false)

    @JvmStatic
    fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager == null || fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
        prefs().edit().putBoolean(KEY_SHOWN, true).apply()
        GuideDialog().show(fragmentManager, TAG)
    }

    class GuideDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.deal_guide)
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }
}
