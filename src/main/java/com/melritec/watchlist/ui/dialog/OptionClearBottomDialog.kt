/*
 * A bottom sheet that loads the invalid tickers from WatchListBridge on the main thread and shows
 * how many there are, one name per line. On confirm it passes that same list to
 * WatchListBridge.removeStocksFromGroups. The confirm button stays disabled until the load finds
 * at least one ticker. The coroutine scope lives until onDestroy cancels it.
 */
package com.melritec.watchlist.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melritec.core.rust.StockCallbacks
import com.melritec.watchlist.R
import com.melritec.watchlist.utils.WatchListBridge
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Offers to take the expired options (and other counters the server no longer quotes) out of the
 * watch list: lists them, and "clear" unfollows them all.
 */
class OptionClearBottomDialog : BottomSheetDialogFragment() {

    /**
     * MainScope runs on the main thread, so the launched block can write to the views directly.
     */
    private val scope = MainScope()
    /**
     * Set by the load and read by the confirm click, so what gets removed is what was shown.
     */
    private var invalid: List<String> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.watchlist_dialog_option_clear, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val content = view.findViewById<TextView>(R.id.tv_option_clear_content)!!
        val clear = view.findViewById<TextView>(R.id.tv_option_clear_confirm)!!
        view.findViewById<View>(R.id.tv_option_clear_cancel)!!.setOnClickListener { dismissAllowingStateLoss() }
        // Stays disabled while loading, so a click cannot remove an empty or stale list.
        clear.isEnabled = false
        scope.launch {
            // A null result counts as empty and shows the nothing-to-clear text.
            invalid = WatchListBridge.invalidTickers() ?: emptyList()
            if (invalid.isEmpty()) {
                content.setText(R.string.watchlist_option_clear_none)
            } else {
                content.text = getString(R.string.watchlist_option_clear_content, invalid.size, invalid.joinToString("\n"))
                clear.isEnabled = true
            }
        }
        clear.setOnClickListener {
            WatchListBridge.removeStocksFromGroups(invalid, emptyList(), true, object : StockCallbacks.Callback {
                override fun onSuccess() {
                    dismissAllowingStateLoss()
                }

                // On failure the sheet stays open, and the error message replaces the list text.
                override fun onError(errorCode: Long, errorMessage: String) {
                    content.text = errorMessage
                }
            })
        }
    }

    override fun onDestroy() {
        // Cancels a load that is still running, so it cannot write to the views of a destroyed
        // sheet.
        scope.cancel()
        super.onDestroy()
    }
}
