package com.melritec.libcomment.ui

import android.app.Activity
import android.app.AlertDialog
import com.melritec.common.router.RouteTable
import com.melritec.libcomment.R

/**
 * The stocks an article names (their counter ids): a list; tapping one opens its detail page with
 * the others to swipe through.
 */
class NewsStockDialog private constructor(val counterIds: ArrayList<String>) {

    fun show(activity: Activity?): AlertDialog? {
        if (activity == null || activity.isFinishing || counterIds.isEmpty()) return null
        return AlertDialog.Builder(activity)
            .setTitle(R.string.community_news_stocks_title)
            .setItems(counterIds.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                RouteTable.stockDetail(which, counterIds).navigation(activity)
            }
            .show()
    }

    companion object {
        @JvmStatic
        fun newInstance(counterIds: ArrayList<String>?): NewsStockDialog = NewsStockDialog(counterIds ?: arrayListOf())
    }
}
