package com.melritec.android.libui.scroll

import android.widget.HorizontalScrollView

/**
 * Keeps horizontal scrollers in step: when one of the bound scrollers moves, every other one is moved to
 * the same x. New scrollers start at the current x.
 */
class SyncScrollerManager {

    private val scrollers = LinkedHashSet<HorizontalScrollView>()
    private var syncing = false

    var currentX: Int = 0
        private set

    fun bind(scroller: HorizontalScrollView) {
        if (!scrollers.add(scroller)) return
        scroller.post { scroller.scrollTo(currentX, 0) }
        scroller.setOnScrollChangeListener { _, scrollX, _, _, _ -> onScrolled(scroller, scrollX) }
    }

    fun unbind(scroller: HorizontalScrollView) {
        scrollers.remove(scroller)
        scroller.setOnScrollChangeListener(null)
    }

    private fun onScrolled(source: HorizontalScrollView, x: Int) {
        if (syncing) return
        currentX = x
        syncing = true
        try {
            scrollers.filter { it !== source }.forEach { it.scrollTo(x, 0) }
        } finally {
            syncing = false
        }
    }
}
