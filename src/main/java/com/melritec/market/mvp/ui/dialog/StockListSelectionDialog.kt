/*
 * Lets the user tick which watch-list groups from WatchListManagerService should hold one counter.
 * On confirm, it adds the counter to each group that is ticked now but did not hold it before.
 * onCreateDialog reads the groups once and builds a checked array from their counter_ids. It keeps
 * a copy of that array as the starting state, and the positive button compares the two. Unticking
 * a group that already held the counter removes nothing.
 */
package com.melritec.market.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melritec.common.router.RouteTable
import com.melritec.common.utils.ToastUtils
import com.melritec.core.rust.StockCallbacks
import com.melritec.market.R
import com.melritec.watchlist.export.router.WatchListManagerService

/**
 * Adds a counter to watch-list groups: the member's custom groups, those already holding the
 * counter ticked; confirming adds it to the newly ticked ones.
 */
class StockListSelectionDialog : DialogFragment() {

    companion object {
        const val TAG = "StockListSelectionDialog"

        @JvmStatic
        fun newInstance(counterId: String?): StockListSelectionDialog =
            StockListSelectionDialog().apply { arguments = Bundle().apply { putString("counter_id", counterId) } }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing id becomes an empty string.
        val counterId = arguments?.getString("counter_id").orEmpty()
        val service = RouteTable.watchListManagerService().navigation().get() as WatchListManagerService
        val groups = service.getGroups()
        val names = groups.map { it.name ?: "" }.toTypedArray()
        // For example, groups A (holding the counter), B and C give checked = [true, false,
        // false]. Ticking C and unticking A then yields added = [C's id].
        val checked = BooleanArray(groups.size) { groups[it].counter_ids.contains(counterId) }
        val initial = checked.copyOf()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.market_operation_group)
            .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val added = groups.indices.filter { checked[it] && !initial[it] }.mapNotNull { groups[it].id?.toLongOrNull() }
                // Group ids that aren't numeric are dropped by toLongOrNull. When nothing is newly
                // ticked, the service isn't called and the dialog simply closes.
                if (added.isEmpty()) return@setPositiveButton
                service.addStocksToGroups(listOf(counterId), added, object : StockCallbacks.Callback {
                    override fun onSuccess() {
                        ToastUtils.showToast(R.string.market_add_group_success)
                    }

                    override fun onError(errorCode: Long, errorMessage: String) {
                        ToastUtils.showToast(errorMessage)
                    }
                })
            }
            .create()
    }
}
