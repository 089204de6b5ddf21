package com.melritec.libcomment.util

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * The community's shared scroll state: which feed list is the one on screen, and whether it is
 * scrolled away from its top (the page shows its back-to-top / collapses its header while it is).
 * A resumed list reports itself with reset = true, so the state follows the list in front.
 */
object ScrollUtils {
    private var current: WeakReference<RecyclerView>? = null

    /** True while the list in front is scrolled away from its top. */
    @JvmField
    val scrolledAway = MutableLiveData(false)

    @JvmStatic
    @JvmOverloads
    fun onListScrolled(list: RecyclerView, dy: Int, reset: Boolean = false) {
        val front = current?.get()
        if (!reset && front != null && front !== list) return
        if (reset || front !== list) {
            current = WeakReference(list)
        }
        val away = list.computeVerticalScrollOffset() > 0 || (!reset && dy > 0 && list.canScrollVertically(-1))
        if (scrolledAway.value != away) {
            scrolledAway.value = away
        }
    }
}
