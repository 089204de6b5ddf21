package com.melritec.watchlist.export.widget

import android.view.View

/**
 * The "you may follow" block shown under a short or empty watch list: refresh reloads its
 * suggestions; the host shows it as a view.
 */
interface MayFollowWidget {
    fun refresh()

    fun asView(): View
}
