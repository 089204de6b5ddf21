package com.melritec.common.utils.track

import com.melritec.common.tracker.LbTrackerManager

/** Click tracking of named page elements. */
object TrackerUtils {
    /** Tracks a click on element of page; extra fields may be added by the caller's block. */
    @JvmStatic
    fun trackClick(page: String, element: String, extra: (MutableMap<String, String>) -> Unit) {
        val fields = linkedMapOf("page" to page, "element" to element)
        extra(fields)
        LbTrackerManager.track("click", fields)
    }

    /** Tracks a click on element of page about a counter, with an extra value. */
    @JvmStatic
    fun trackClick(counterId: String?, value: String?, page: String?, element: String?) {
        val fields = linkedMapOf("page" to (page ?: ""), "element" to (element ?: ""))
        if (!counterId.isNullOrEmpty()) fields["counter_id"] = counterId
        if (!value.isNullOrEmpty()) fields["value"] = value
        LbTrackerManager.track("click", fields)
    }

    /** A button tapped on a page: page event, button name, the object it acts on, extra fields. */
    @JvmStatic
    fun trackButton(event: String, button: String, target: String?, extra: Map<String, String>?) {
        trackClick(event, button) { fields ->
            if (target != null) fields["target"] = target
            if (extra != null) fields.putAll(extra)
        }
    }

    /** The price alert entry of a counter was opened (source: where from). */
    @JvmStatic
    fun trackPriceAlert(counterId: String?, source: String?) {
        trackClick(counterId, source, "price_alert", "entry")
    }
}
