package com.melritec.android.mdmarket.export.util

import com.melritec.common.utils.track.TrackerUtils

/** Clicks on market pages: the area (e.g. the detail page's bottom bar), the element, the counter and its name. */
object MarketClickTracker {
    @JvmStatic
    fun trackClick(area: String, element: String, counterId: String?, stockName: String?) {
        TrackerUtils.trackClick(area, element) { fields ->
            if (!counterId.isNullOrEmpty()) fields["counter_id"] = counterId
            if (!stockName.isNullOrEmpty()) fields["stock_name"] = stockName
        }
    }
}
