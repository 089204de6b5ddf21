package com.melritec.libcomment.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a post list build the rows just below the screen before they scroll in: the layout
 * manager prefetches [PREFETCH] rows ahead and the list keeps [CACHE] off-screen rows built.
 */
class RecyclerViewArticlePreloadHelper {
    private var list: RecyclerView? = null

    fun attach(recyclerView: RecyclerView) {
        list = recyclerView
        recyclerView.setItemViewCacheSize(CACHE)
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            it.isItemPrefetchEnabled = true
            it.initialPrefetchItemCount = PREFETCH
        }
    }

    companion object {
        const val PREFETCH = 4
        const val CACHE = 6
    }
}
