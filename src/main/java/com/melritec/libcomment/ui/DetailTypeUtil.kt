package com.melritec.libcomment.ui

/**
 * Where a post is shown (the list's "detail type"): "" in a feed, "stock" inside a stock's page,
 * "compact" in a narrow card (a carousel or a dialog), "hide_tail" where the page shows the post's
 * sources itself. The post rows ask it what to leave out.
 */
object DetailTypeUtil {
    const val FEED = ""
    const val STOCK = "stock"
    const val COMPACT = "compact"
    const val HIDE_TAIL = "hide_tail"

    /** The post's source line (tail) is left out where the page shows the sources itself. */
    @JvmStatic
    fun shouldHide(detailType: String?): Boolean = detailType == HIDE_TAIL

    /** Narrow cards show the sources in their short form. */
    @JvmStatic
    fun isCompactDetail(detailType: String?): Boolean = detailType == COMPACT
}
